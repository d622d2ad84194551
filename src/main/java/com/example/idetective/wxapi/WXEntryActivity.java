package com.example.idetective.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 分享微信 回调的类
 *
 */
public class WXEntryActivity extends WXCallbackActivity {
//只要定义一个空类，并且继承WXCallbackActivity即可实现微信操作的回调
}
