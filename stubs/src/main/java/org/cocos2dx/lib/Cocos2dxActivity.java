// Stand-in for the cocos2d-x engine's activity: a plain Activity. The C++ game and its renderer
// are not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Unlike the engine's activity, it creates no GL view and loads no native library.
 */
public class Cocos2dxActivity extends Activity {
}
