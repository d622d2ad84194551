// Stand-in for the social SDK (not served): a share to QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
