/*
 * Groups string keys and int codes as constants under nested interfaces, so callers use qualified
 * names such as Contacts.SPConstant.TOKEN. Every field declared in an interface is implicitly
 * public, static and final, so none of these can be reassigned.
 */
package com.talvotia.trip.base.core;

public interface Contacts {
    String IMKEY = "YOUR_IM_KEY";

    interface LoadH5 {
        String WEBURL = "weburl";
        String TITLE = "title";
    }

    interface Address {
        /**
         * 地址搜索
         **/
        int SEARCHADDRESSMAPCODE = 5395;
    }

    interface SPConstant {
        String APPSET = "AppSet";
        String SEARCHRECORDSJSON = "SearchRecordsJson";
        String SEARCHADDRESSRECORDSJSON = "SearchAddressRecordsJson";
        String LOGIN_FLAG = "login_flag";
        String USERINFOJSON = "userInfojson";
        String TOKEN = "token";
        String PHONE = "Phone";
        String DEPOSITAMOUNT = "depositAmount";
        String REALNAME = "RealName";
        String USER_ID = "userId";
        String UPDATETIME = "updateTime";
        String CID = "cid";
    }

    interface QrCode {
        int RESULT_CODE = 5398;
        String QrResultStr = "QrResultStr";
    }

    interface ActivityResult {
        /**
         * 返回码
         */
        int SELECT_COUPON = 0x1500;
    }

    interface H5Url {
        String SERVICEURL = "http://customer-service.app-provider.example/serviceCenter/index.html";
    }


}
