// Stand-in for the 2D game engine's layout game activity (AndEngine GLES1,
// org.anddev.andengine.ui.activity.LayoutGameActivity): a game activity whose content view is a
// layout resource, set after the engine is made (m_()) and before the resources load (ﹶ()).
package org.anddev.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {
    protected abstract int getLayoutID();

    @Override
    protected void onSetContentView() {
        setContentView(getLayoutID());
    }
}
