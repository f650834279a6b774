// Stand-in for the bridge to the game's JS runtime, which is not here: each script is kept in
// scripts, in the order run, and printed.
package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();

    public static void RunJS(String script) {
        scripts.add(script);
        System.out.println("RunJS: " + script);
    }
}
