/*
 * Holds one tile of a platform group: its name, width, position and color, the solid, danger and
 * animated flags, and an optional back-and-forth motion. Color changes, motion steps and hit blots
 * go to a ModelPresenter listener. setColor skips the listener when none is set, but tick and
 * notifyListener need it set. resolveColor prefers the theme's next color and falls back to the
 * stored one only when the theme returns null.
 */
package com.renbelio.helixjump.model;

import com.badlogic.gdx.graphics.Color;
import com.renbelio.helixjump.skin.ThemeRegistry;
import com.renbelio.helixjump.presenter.contract.ModelPresenter;

public final class PlatformTile
{
    private String name;
    private float width;
    private Color fallbackColor;
    private boolean animated;
    private float position;
    private boolean solid;
    private float rate;
    private boolean danger;
    private float direction;
    private Color color;
    private float timer;
    private boolean reversed;
    private ModelPresenter listener;
    
    public final String getName()
    {
        return name;
    }
    
    public final void setName(String name)
    {
        this.name = name;
    }
    
    public final float getWidth()
    {
        return width;
    }
    
    public final void setWidth(float width)
    {
        this.width = width;
    }
    
    public final void setFallbackColor(Color fallbackColor)
    {
        this.fallbackColor = fallbackColor;
    }
    
    public final void setAnimated(boolean animated)
    {
        this.animated = animated;
    }
    
    public final void setPosition(float position)
    {
        this.position = position;
    }
    
    public final float getPosition()
    {
        return position;
    }
    
    public final void setSolid(boolean solid)
    {
        this.solid = solid;
    }
    
    public final void setRate(float rate)
    {
        this.rate = rate;
    }
    
    public final boolean isDanger()
    {
        return danger;
    }
    
    public final void setDanger(boolean danger)
    {
        this.danger = danger;
    }
    
    public final void setDirection(float direction)
    {
        this.direction = direction;
    }
    
    public final boolean isAnimated()
    {
        return animated;
    }
    
    public final boolean isSolid()
    {
        return solid;
    }
    
    public final Color getColor()
    {
        return color;
    }
    
    public final void setColor(Color color)
    {
        // The color is stored even without a listener, so getColor reflects it either way.
        this.color = color;
        if (listener != null)
        {
            listener.setColor(color);
        }
    }
    
    public final Color resolveColor()
    {
        Color themeColor = ThemeRegistry.getInstance()
                .nextColor();
        return themeColor == null ? fallbackColor : themeColor;
    }
    
    public final void setListener(ModelPresenter listener)
    {
        this.listener = listener;
    }
    
    public final void notifyListener()
    {
        // Called for the tile that was hit when the ball lands; the listener must be set.
        listener.addBlot();
    }
    
    /** 往复移动：每 1/|direction| 时间切换一次方向 */
    public final void tick(float delta)
    {
        // Each half-period lasts 1/|direction| of accumulated time; with direction 2 the tile
        // moves for 0.5, then one call only resets timer and flips reversed.
        float sign = 1;
        timer += delta;
        // A direction of 0 makes this limit infinite, so the tile never reverses and each change
        // is 0.
        if (timer <= 1 / Math.abs(direction))
        {
            if (!reversed)
            {
                // The first half-period moves against direction's sign and the next with it; e.g.
                // rate 1, direction 2 and delta 0.016 give -0.032 per call, then +0.032.
                sign = -1;
            }
            float change = sign * rate * delta * direction;
            // The presenter receives the same change that is added to position, so both stay in
            // step.
            listener.spin(change);
            position += change;
        }
        else
        {
            timer = 0;
            reversed = !reversed;
        }
    }
    
}
