/*
 * Request object whose setters all have empty bodies and store nothing; its only output is a fixed
 * version string.
 */
package com.galtetec.admobsdk.sample;

import java.util.Set;

public class SampleAdRequest {
    //获取SDK版本号
    public static String getSDKVersion(){
        return "233333";
    }
    //设置测试模式
    public void setTestMode(final boolean isTest) {
    }

    //设置预估收益
    public void setIncome(int income){
    }

    //添加关键词
    public void setKeywords(Set<String> keywords){

    }

    /**
     * Like the other setters, this takes a flag and ignores it.
     */
    public void setShouldAddAwesomeSauce(boolean shouldAddAwesomeSauce) {
    }

}
