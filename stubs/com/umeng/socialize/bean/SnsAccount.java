// Stand-in for the social SDK (not served): the account that logs in to the social service.
package com.umeng.socialize.bean;

public class SnsAccount {
	private final String userName;
	private final String accountIconUrl;
	private final String usid;

	/**
	 * The gender argument is dropped in this stub, while the SDK's account keeps it.
	 */
	public SnsAccount(String userName, Gender gender, String accountIconUrl, String usid) {
		this.userName = userName;
		this.accountIconUrl = accountIconUrl;
		this.usid = usid;
	}

	public String getUserName() {
		return userName;
	}

	public String getAccountIconUrl() {
		return accountIconUrl;
	}

	public String getUsid() {
		return usid;
	}
}
