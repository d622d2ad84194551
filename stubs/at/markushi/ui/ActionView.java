// Stand-in for the ActionView library, which no registry serves: a plain view showing its word.
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Only a TextView here, whereas the library's view draws and animates action icons.
 */
public class ActionView extends TextView {
	public ActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
