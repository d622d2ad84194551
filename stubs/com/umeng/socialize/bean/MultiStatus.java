// Stand-in for the social SDK (not served): the per-platform results of a post.
package com.umeng.socialize.bean;

public class MultiStatus {
}
