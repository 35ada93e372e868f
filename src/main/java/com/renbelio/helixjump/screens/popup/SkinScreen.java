/*
 * Builds a ball-skin picker popup. It has a grey translucent backdrop that claims touches, a 4 by
 * 4 grid of 16 skin buttons laid over a matching grid of light-grey boxes, and a back button in
 * the top-left corner. The buttons share one button group, and init checks the one at the stored
 * ball index. setArgs stores the host Level that skin clicks and hide both use, so it must run
 * before either.
 */
package com.renbelio.helixjump.screens.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.app.core.ui.button.ImageButtonEx;
import com.app.core.ui.button.TypedButtonGroup;
import com.app.core.ui.popup.FadePopup;
import com.app.core.config.Config;
import com.renbelio.helixjump.game.Level;
import com.renbelio.helixjump.resources.Settings;

public class SkinScreen extends FadePopup {
    /**
     * Holds the 16 skin buttons in creation order, so a button's index matches its skin number and
     * the stored ball index.
     */
    TypedButtonGroup<Button> skinGroup;
    Level host;
    
    @Override
    public final void init() {
        skinGroup = new TypedButtonGroup<Button>();
        ImageButtonEx backButton = new ImageButtonEx(skin, "back");
        backButton.getImageCell().expand().fill();
        backButton.addListener(new BackListener(this));
        table.add(backButton).size(Config.screenHeight * 0.095f).left().top().expand().padLeft(Config.screenHeight * 0.02f).padTop(Config.screenHeight * 0.02f);
        
        Image image = new Image(skin, "white");
        image.setSize(Config.screenWidth, Config.screenHeight);
        image.setColor(new Color(0.5f, 0.5f, 0.5f, 0.8f));
        image.addListener(new TouchBlocker(this));
        table.setSize(Config.screenWidth, Config.screenHeight);
        
        addActor(image);
        
        Table colorTable = new Table();
        // Both grids share size and position, and box cells are 9% of screen height against the
        // buttons' 9.5%, so each box sits behind one button.
        colorTable.setSize(Config.screenWidth * 0.8f, Config.screenHeight * 0.7f);
        colorTable.setPosition(Config.screenWidth * 0.1f, Config.screenHeight * 0.2f);
        
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                Image temp = new Image(skin, "box");
                temp.setColor(Color.LIGHT_GRAY);
                colorTable.add(temp).size(Config.screenHeight * 0.09f).expand();
            }
            
            colorTable.row();
        }
        
        addActor(colorTable);
        Table skinTable = new Table();
        skinTable.setSize(Config.screenWidth * 0.8f, Config.screenHeight * 0.7f);
        skinTable.setPosition(Config.screenWidth * 0.1f, Config.screenHeight * 0.2f);
        int t = 0;
        
        for (int k = 0; k < 4; k++) {
            for (int m = 0; m < 4; m++) {
                // t counts row by row, so row 1, column 2 gets skin_6, and t ends at 16.
                ImageButtonEx temp = new ImageButtonEx(skin, "skin_" + Integer.toString(t));
                temp.getImageCell().expand().fill();
                temp.addListener(new SkinSelectListener(this));
                skinTable.add(temp).size(Config.screenHeight * 0.095f).expand();
                skinGroup.add(temp);
                t++;
            }
            
            skinTable.row();
        }
        
        addActor(skinTable);
        // The table holding the back button is added last and draws over both grids.
        addActor(table);
        ((Button) skinGroup.getButtons().get(Settings.getBall())).setChecked(true);
    }
    
    @Override
    public final void setArgs(final Object... args) {
        host = (Level) args[0];
    }
    
    /**
     * The back button and the back key both close the popup here, and both resume play on the
     * host level.
     */
    @Override
    public final void hide() {
        super.hide();
        host.pause();
    }
}
