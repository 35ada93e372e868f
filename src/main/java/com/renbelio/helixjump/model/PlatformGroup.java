/*
 * Models one layer of platform tiles and mirrors its state onto a ParticlePresenter. A group stays
 * idle until snapTo marks it moving and makes it appear. While moving and unlocked,
 * LevelController.scroll turns it through spin; once locked, its slide animation runs until moving
 * is cleared. angle is the value passed to the view's setHeight, changed by setAngle and
 * rotateView, while targetAngle collects spin and appearance offsets.
 */
package com.renbelio.helixjump.model;

import com.renbelio.helixjump.GameUtils;
import com.renbelio.helixjump.presenter.contract.ParticlePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台组，表示螺旋柱上的一层平台，由多个瓦片组成。
 *
 * 平台组管理角度位置、移动状态和渲染控制器绑定。
 */
public final class PlatformGroup
{
    // ==================== 成员属性 ====================
    
    /** 平台组内的所有瓦片 */
    private List<PlatformTile> items;
    
    /** 当前瞬时角度 */
    private float angle;
    
    /** 目标角度（滚动后目标位置） */
    private float targetAngle;
    
    /** 渲染控制器 */
    private ParticlePresenter view;
    
    /** 是否已锁定(不再滚动) */
    private boolean locked;
    
    /** 是否正在移动 */
    private boolean moving;
    
    /** 滑动动画的进度值 */
    private float slideProgress;
    
    /** 是否包含活跃瓦片 */
    private boolean hasActive;
    
    /** 活跃瓦片引用列表 */
    private List<PlatformTile> activeItems;
    
    // ==================== 构造函数 ====================
    
    /**
     * 构造平台组，收集所有活跃瓦片引用
     *
     * @param tiles 瓦片列表
     */
    public PlatformGroup(List<PlatformTile> tiles)
    {
        // The caller's list itself is kept, so later changes to it show up through getItems.
        items = tiles;
        
        // 收集活跃瓦片
        activeItems = new ArrayList<>();
        // Solid tiles are collected once, in list order; hasActive stays false for an empty list
        // or one with no solid tile.
        for (PlatformTile tile : tiles)
        {
            if (tile.isSolid())
            {
                activeItems.add(tile);
                hasActive = true;
            }
        }
        moving = false;
    }
    
    // ==================== Getter 方法 ====================
    
    /** 返回所有瓦片 */
    public final List<PlatformTile> getItems()
    {
        return items;
    }
    
    /** 返回当前角度 */
    public final float getAngle()
    {
        return angle;
    }
    
    /** 设置渲染控制器 */
    public final void setView(ParticlePresenter view)
    {
        this.view = view;
    }
    
    /** 累加角度，未锁定时同步渲染位置 */
    public final void rotateView(float delta)
    {
        // angle accumulates even while locked; only the view update is skipped then, and view must
        // already be set.
        angle += delta;
        if (!locked)
        {
            view.setHeight(angle);
        }
    }
    
    /** 是否包含活跃瓦片 */
    public final boolean hasActiveItem()
    {
        return hasActive;
    }
    
    /** 返回活跃瓦片引用列表 */
    public final List<PlatformTile> getActiveItems()
    {
        return activeItems;
    }
    
    /** 是否已锁定(不再受滚动影响) */
    public final boolean isLocked()
    {
        return locked;
    }
    
    /** 锁定组, 停止滚动（参数不影响结果，始终锁定） */
    public final void setLocked(boolean locked)
    {
        // Once locked, a group cannot be unlocked through this method.
        this.locked = true;
    }
    
    /** 是否正在移动动画中 */
    public final boolean isMoving()
    {
        return moving;
    }
    
    /** 设置角度，并同步渲染位置 */
    public final void setAngle(float angle)
    {
        this.angle = angle;
        if (view != null)
        {
            view.setHeight(this.angle);
        }
    }
    
    /** 获取目标角度 */
    public final float getTargetAngle()
    {
        return targetAngle;
    }
    
    /** 设置目标角度 */
    public final void setTargetAngle(float targetAngle)
    {
        this.targetAngle = targetAngle;
    }
    
    /**
     * 滚动：累加目标角度并归一化, 通知渲染控制器
     * 由 LevelController.scroll() 调用
     *
     * @param moveStep 本次滚动的增量
     */
    public final void spin(float moveStep)
    {
        // The target wraps through GameUtils.wrapAngle, but the view receives the raw step.
        targetAngle += moveStep;
        targetAngle = GameUtils.wrapAngle(targetAngle);
        view.spin(moveStep);
    }
    
    /**
     * 滑动：累加进度并通知渲染控制器, 进度超过 1 后停止移动
     * 由 LevelController.update() 调用
     *
     * @param deltaTime 帧时间增量
     */
    public final void slide(float deltaTime)
    {
        // At 0.016 per call the view gets progress values up to about 0.992 over 62 calls, and the
        // next call stops the group instead of updating the view.
        slideProgress += deltaTime;
        if (slideProgress <= 1.0f)
        {
            view.update(slideProgress);
        }
        else
        {
            moving = false;
        }
    }
    
    /**
     * 出现：累加目标角度, 通知渲染控制器, 并标记为正在移动
     *
     * @param step 目标角度增量
     */
    public final void snapTo(float step)
    {
        // Before this call the group is not moving, so scroll skips it; the first five groups get
        // a step of 0 and later ones the scroll offset.
        targetAngle += step;
        view.appear(angle, targetAngle);
        moving = true;
    }
}
