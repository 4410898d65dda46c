package org.cocos2dx.cpp;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity; it adds nothing to Cocos2dxActivity.
 */
public class AppActivity extends Cocos2dxActivity {
}
