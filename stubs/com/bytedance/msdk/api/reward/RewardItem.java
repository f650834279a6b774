// Stand-in for the ad mediation SDK (not served by any registry): the reward a watched video earns.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
