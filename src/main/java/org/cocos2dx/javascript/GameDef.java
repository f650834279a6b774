package org.cocos2dx.javascript;

/**
 * The game's ids with the ad and report services. The values are placeholders for the real ids.
 */
public class GameDef {
    public static final String GAME_ID = "YOUR_GAME_ID";
    public static final String USER_ID = "YOUR_USER_ID";
    /** 聚合广告的应用id */
    public static final String MEDIATION_APP_ID = "YOUR_APP_ID";
    /** 开屏广告位id */
    public static final String SPLASH_AD_UNIT_ID = "YOUR_SPLASH_AD_UNIT_ID";
}
