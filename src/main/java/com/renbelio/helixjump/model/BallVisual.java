/*
 * Holds the ball's display state (model and style names, body and tail colors, spin progress) and
 * passes each drawing-relevant change to one PiecePresenter. The color and progress setters store
 * the value first and then notify the presenter if one is set. finish, stepFlash and syncProgress
 * use it without a check, so setListener must be called before them. advance and reset drive the
 * bounce spin, and stepFlash runs a two-step flash.
 */
package com.renbelio.helixjump.model;

import com.badlogic.gdx.graphics.Color;
import com.renbelio.helixjump.GameUtils;
import com.renbelio.helixjump.presenter.contract.PiecePresenter;

/**
 * 球体视觉状态管理器。
 * 负责管理球的模型、颜色、旋转进度等视觉属性，以及渲染控制器的订阅和通知。
 */
public final class BallVisual {
    /** 模型名称 */
    private String model;

    /** 样式名称 */
    private String style;

    /** 球体本体颜色 */
    private Color ballColor;

    /** 球体尾迹颜色 */
    private Color tailColor;

    /** 当前转动进度，0 表示初始位置 */
    private float progress;

    /** 渲染控制器的订阅者引用 */
    private PiecePresenter listener;

    /** 动画累加的时间 */
    private float elapsed;

    /** 获取模型名称 */
    public final String getModel() {
        return model;
    }

    /** 设置模型名称 */
    public final void setModel(String model) {
        this.model = model;
    }

    /** 获取样式名称 */
    public final String getStyle() {
        return style;
    }

    /** 设置样式名称 */
    public final void setStyle(String style) {
        this.style = style;
    }

    /** 获取球体本体颜色 */
    public final Color getBallColor() {
        return ballColor;
    }


    /**
     * 设置球体和尾迹的颜色。
     * 同时通知渲染控制器应用颜色。
     *
     * @param ball 球体颜色
     * @param tail 尾迹颜色
     * @param immediate 是否立即生效
     */
    public final void setColors(Color ball, Color tail, boolean immediate) {
        // Both colors are stored before the presenter is told, so the getters already return the
        // new values even when no presenter is attached.
        ballColor = ball;
        tailColor = tail;
        if (listener != null) {
            listener.applyColors(ball, tail, immediate);
        }
    }

    /** 获取球体尾迹颜色 */
    public final Color getTailColor() {
        return tailColor;
    }

    /** 获取当前转动进度 */
    public final float getProgress() {
        return progress;
    }


    /**
     * 重置球体转动进度
     *
     * @param unused 保留参数（实际逻辑不使用此值，进度始终归零）
     */
    public final void reset(float unused) {
        // Progress returns to 0 whatever the argument, and the presenter rotates there immediately
        // with a speed factor of 1.
        progress = 0f;
        if (listener != null) {
            listener.rotate(progress, 1.0f, true);
        }
    }

    /**
     * 设置渲染控制器的订阅者。
     *
     * @param listener 渲染控制器实例
     */
    public final void setListener(PiecePresenter listener) {
        this.listener = listener;
    }


    /**
     * 核心方法：推进球体转动状态。
     * 计算新的进度增量，并通知渲染控制器同步显示效果。
     * 进度为负时会重置为 0。
     *
     * @param speed 当前弹跳阶段的经过时间
     * @param immediate 是否立即到位
     */
    public final void advance(float speed, boolean immediate) {
        float delta = GameUtils.bounceStep(speed, immediate);
        if (listener != null) {
            // Progress only accumulates while a presenter is attached; with none, the step from
            // bounceStep is dropped.
            progress += delta;
            // 只允许正向转动，防止负向累积
            if (progress < 0.0f) {
                progress = 0.0f;
            }
            // Scales the elapsed phase time against the 0.3 bounce phase, so a speed of 0.15 gives
            // a factor of 0.5 and 0.3 gives 1.0.
            float speedFactor = speed / 0.3f;
            listener.rotate(progress, speedFactor, immediate);
        }
    }

    /** 通知渲染控制器执行动画 */
    public final void finish() {
        listener.grow();
    }

    /**
     * 以固定步长推进动画，并在动画时长内通知渲染控制器当前进度
     *
     * @param unused 占位参数（保留接口一致性）
     */
    public final void stepFlash(float unused) {
        // elapsed only grows here, so the flash fraction sent is 0.5 on the first call and 1.0 on
        // the second, and later calls send nothing.
        elapsed += 0.016f;
        if (elapsed <= FLASH_DURATION) {
            listener.flash(elapsed / FLASH_DURATION);
        }
    }

    /** 动画时长 */
    private static final float FLASH_DURATION = 2f * 0.016f; // = 0.032f

    /** 根据当前进度同步球体精确位置 */
    public final void syncProgress() {
        listener.place(progress);
    }
}
