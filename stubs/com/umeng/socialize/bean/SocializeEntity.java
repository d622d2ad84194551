// Stand-in for the social SDK (not served): the entity a service answers about.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
