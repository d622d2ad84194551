// Stand-in for the social SDK (not served): an account's gender.
package com.umeng.socialize.bean;

public enum Gender {
	MALE, FEMALE
}
