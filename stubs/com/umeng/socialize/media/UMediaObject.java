// Stand-in for the social SDK (not served): what a share can carry, an image or a whole content.
package com.umeng.socialize.media;

public interface UMediaObject {
}
