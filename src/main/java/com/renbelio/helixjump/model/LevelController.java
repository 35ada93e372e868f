/*
 * Runs one level: start, setBall, setCallback, setRules and setView wire in the groups, skin,
 * scoring callback, collision rules and particle view. After that, scroll turns the unlocked
 * groups and update advances everything by a fixed 0.016 step. update is a state machine driven by
 * timer and the flags bursting, active, waiting, falling and specialPending. The ball bounces in
 * rise and fall phases of 0.3 each, and each landing asks rules.classify about the current group;
 * a miss locks that group, moves currentIndex on, and lets the next group rise into place before
 * it is checked. Clearing the level or bursting enters an end phase that reports to gameOver or
 * requests nextLevel.
 */
package com.renbelio.helixjump.model;

import com.badlogic.gdx.graphics.Color;
import com.renbelio.helixjump.GameUtils;
import com.renbelio.helixjump.config.BallInfo;
import com.renbelio.helixjump.config.SkinInfo;
import com.renbelio.helixjump.collision.CollisionChecker;
import com.renbelio.helixjump.skin.ThemeRegistry;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.BestScore;
import com.renbelio.helixjump.resources.Settings;
import com.renbelio.helixjump.game.ParticleFx;
import com.renbelio.helixjump.game.TubeListener;

import java.util.List;

/**
 * 核心玩法控制器。
 * 负责管理关卡状态、平台转动、碰撞检测、连击特效、关卡推进等核心游戏逻辑。
 * 采用状态机模式管理关卡流程：准备 → 滚动 → 碰撞检测 → 连击/穿越 → 关卡完成。
 */
public final class LevelController
{
    /** 当前关卡显示编号（从 1 开始） */
    private int levelNumber;

    /** 球体视觉管理器，管理模型、颜色、进度等 */
    private BallVisual ball;

    /** 当前关卡所有平台组的列表 */
    private List<PlatformGroup> platforms;

    /** 当前关卡皮肤配置 */
    private SkinInfo skin;

    /** 关卡整体完成进度 */
    private float progress;

    /** 是否已击中穿越（BUR）结果 */
    private boolean bursting;

    /** 是否已进入关卡结束阶段 */
    private boolean active;

    /** 当前正在处理的平台索引 */
    private int currentIndex;

    /** 连续穿过平台的计数 */
    private int streak;

    /** 是否处于连击强化状态（球变为红色） */
    private boolean specialPending;

    /** 碰撞检测规则实例 */
    private CollisionChecker rules;

    /** 粒子特效视图，控制穿越/弹跳/尾迹特效 */
    private ParticleFx view;

    /** 关卡事件回调（进度更新、分数、重置） */
    private TubeListener callback;

    /** 碰撞判断结果（BUR/FLOOR/FALL 等） */
    private String lastResult;

    /** 关卡计时器（控制弹跳节奏） */
    private float timer;

    /** 弹跳上升/下落阶段的切换标记 */
    private boolean falling;

    /** 是否处于等待新平台滚动到位的状态 */
    private boolean waiting;

    /** 关卡总长度（每个平台间距 1.3） */
    private float totalLength;

    /** 进入连击强化所需的连续穿越数，每次触发后递增 */
    private int nextSpecialAt = 2;

    /** 已生成的平台组数量 */
    private int spawnCount = 0;

    /** 当前关卡配置的背景颜色集合 */
    private Color[] colors;

    /** 是否已完成关卡初始化（预加载前几个平台） */
    private boolean initialized;

    /** 累计的滚动偏移 */
    private float offset;

    /** 球是否处于等待定位的状态 */
    private boolean ballPending;

    /** 是否已停止更新 */
    private boolean finished;

    /** 是否已开启尾迹特效（防止重复触发） */
    private boolean tailStarted;

    /**
     * 启动关卡，初始化所有核心状态。
     *
     * @param level 关卡编号（从 0 开始）
     * @param data 平台配置数据列表
     * @param info 当前皮肤配置
     */
    public final void start(int level, List<PlatformGroup> data, SkinInfo info)
    {
        // Stored one-based because it is the per-point score unit: addScore adds levelNumber to
        // the running score.
        levelNumber = level + 1;
        platforms = data;
        currentIndex = 0;
        skin = info;
        bursting = false;
        active = false;
        ball = new BallVisual();
        // Each group spans 1.3 units, so 20 groups give a total length of 26.0, the divisor of the
        // progress fraction in update.
        totalLength = platforms.size() * 1.3f;
        // Parsed once from the skin's background strings with Color.valueOf, one Color per entry
        // in the same order.
        colors = new Color[info.bg.length];
        for (int i = 0; i < colors.length; i++)
        {
            colors[i] = Color.valueOf(info.bg[i]);
        }
    }

    /**
     * 设置球体皮肤和样式，初始化颜色。
     *
     * @param ballInfo 球体配置信息（模型、样式等）
     */
    public final void setBall(BallInfo ballInfo)
    {
        // start must have run first, since this uses the BallVisual and skin created there.
        ball.setModel(ballInfo.model);
        ball.setStyle(ballInfo.style);
        ball.setColors(Color.valueOf(skin.ball), Color.valueOf(skin.tail), true);
        ballPending = true;
    }

    /**
     * 设置关卡回调，连接视图层和控制层。
     * 回调接收关卡进度、分数、重置请求等事件。
     *
     * @param listener 关卡进度监听器
     */
    public final void setCallback(TubeListener listener)
    {
        callback = listener;
    }

    /**
     * 设置碰撞检测规则，决定穿越/弹跳/原地的判断逻辑。
     *
     * @param rule 碰撞检测规则实例
     */
    public final void setRules(CollisionChecker rule)
    {
        rules = rule;
    }

    /**
     * 绑定粒子特效视图。
     *
     * @param view 粒子特效操作接口
     */
    public final void setView(ParticleFx view)
    {
        this.view = view;
    }

    /**
     * 每帧平台滚动处理。
     * 更新偏移基准和非锁定平台组的转动。
     *
     * @param speed 控制推进速度
     */
    public final void scroll(float speed)
    {
        // offset moves opposite to the spin applied to groups, is wrapped by GameUtils.wrapAngle,
        // and is later handed to snapTo when a group is spawned mid-level.
        offset -= speed;
        offset = GameUtils.wrapAngle(offset);
        for (PlatformGroup group : platforms)
        {
            // Only groups that have appeared (moving) and have not been passed (unlocked) turn;
            // locked groups are left to their slide animation in update.
            if (!group.isLocked() && group.isMoving())
            {
                group.spin(speed);
            }
        }
    }

    /**
     * 核心每帧逻辑更新（固定步长 0.016）。
     *
     * - ballPending：重置球体进度与弹跳计时
     * - finished：不再更新
     * - active：关卡结束阶段，超时后回调进度或请求重置
     * - bursting：进入结束阶段并触发弹跳特效
     * - 其它：更新进度，驱动球体弹跳，处理碰撞结果、下落和连击强化
     */
    public final void update()
    {
        // This block sits before the finished check, so a pending ball reset still runs after the
        // level has stopped; view must be set by now.
        if (ballPending) {
            ball.reset(0);
            ball.syncProgress();
            timer = 0;
            falling = false;
            view.setTailColor(ThemeRegistry.getInstance().getAccent());
            ballPending = false;
        }
        // 已停止更新则直接返回
        if (finished) return;
        // 累加关卡计时器
        timer += 0.016f;
        // 预加载前 5 个平台（仅在第一次调用时）
        if (!initialized)
        {
            // First call only: the first five groups appear with no offset and spawnCount becomes
            // 5, so the list must hold at least five groups.
            for (int i = 0; i < 5; i++)
            {
                platforms.get(spawnCount).snapTo(0f);
                spawnCount++;
            }
            initialized = true;
        }
        // 穿越或结束阶段推进球体动画
        if (bursting || active)
        {
            ball.stepFlash(0.016f);
        }
        // 更新所有锁定状态下的平台组动画
        for (PlatformGroup group : platforms)
        {
            // Passed groups keep playing their slide animation until PlatformGroup.slide clears
            // moving, after about 63 calls.
            if (group.isLocked() && group.isMoving())
            {
                group.slide(0.016f);
            }
        }
        // ===== active 状态：关卡结束阶段 =====
        if (active)
        {
            // In the end phase, a burst waits 1 s, reports progress and stops. Otherwise, once the
            // timer passes 5.0, nextLevel() is called on every update.
            if (timer > 1.0f)
            {
                // A burst ends once timer passes 1.0 by reporting currentIndex over the group
                // count, e.g. index 6 of 24 gives 0.25, then stopping further updates.
                if (bursting)
                {
                    // 回调关卡进度，停止更新
                    callback.gameOver((float) currentIndex / platforms.size());
                    finished = true;
                    return;
                }
                // 超时后请求重置
                if (timer > 5.0f)
                {
                    callback.nextLevel();
                }
            }
        }
        // ===== !active 状态：正常平台转动阶段 =====
        else
        {
            // 穿越：进入结束阶段并触发弹跳特效
            if (bursting)
            {
                // A burst first switches to the end phase and restarts the timer, so the 1.0 wait
                // counts from here; the big rebound starts from the ball's current spin progress.
                active = true;
                timer = 0;
                view.launchRebound(ball.getProgress());
            }
            // 正常进行中：更新移动瓦片
            else
            {
                // Animated tiles move back and forth only while their group is moving and
                // unlocked.
                for (PlatformGroup group : platforms)
                {
                    if (!group.isLocked() && group.isMoving())
                    {
                        for (PlatformTile tile : group.getItems())
                        {
                            if (tile.isAnimated())
                            {
                                tile.tick(0.016f);
                            }
                        }
                    }
                }
                // 计算关卡进度百分比
                if (currentIndex != 0)
                {
                    // Groups passed plus the current group's angle, over the total length: with 10
                    // groups (13.0), currentIndex 4 at angle -0.65 gives (6.5 - 0.65) / 13 = 0.45,
                    // and index 9 at angle 0 gives 1.0.
                    progress = 1.3f * (currentIndex + 1) + platforms.get(currentIndex).getAngle();
                    progress /= totalLength;
                }
                else
                {
                    // Index 0 always reads as no progress, whatever its angle.
                    progress = 0f;
                }
                // 进度达到 100%，进入结束阶段，触发关卡完成动画
                if (progress >= 1.0f)
                {
                    // active set here also stops land() in the drop branch later in this
                    // same update.
                    active = true;
                    // On completion the score is added once more, the current group is recolored
                    // from the theme palette, the skin colors are restored, and the tail gives way
                    // to fireworks.
                    timer = 0;
                    addScore();
                    recolorPlatform();
                    refreshColors();
                    view.stopTail();
                    view.startFirework();
                    if (Settings.isSoundOn())
                    {
                        Assets.instance.fireworkSound.play(1.0f, 1.75f, 0.0f);
                    }
                }
                // 球体弹跳
                if (!waiting && !bursting)
                {
                    // 弹跳中（timer <= 0.3）：更新球体位置
                    if (timer <= 0.3f)
                    {
                        // Within a phase the ball spin follows the elapsed time; the falling flag
                        // is passed as the immediate argument.
                        ball.advance(timer, falling);
                    }
                    // 阶段结束（timer > 0.3）：切换上升/下落，落地时检测碰撞
                    else
                    {
                        // A phase ends once timer passes 0.3; which branch runs depends on the
                        // phase that just ended, and falling is flipped afterwards either way.
                        if (falling)
                        {
                            // 落地：处理连击强化或碰撞结果
                            ball.reset(0);
                            // In the boosted state the landing is not classified here; the flag is
                            // cleared and the controller goes straight to waiting, where the
                            // current group is classified.
                            if (specialPending)
                            {
                                waiting = true;
                                specialPending = false;
                            }
                            else
                            {
                                // "BUR" flags a burst, "FLOOR" is a normal bounce, and any other
                                // result moves on to the next group unless this is the last one.
                                lastResult = rules.classify(platforms.get(currentIndex));
                                if (lastResult.equals("BUR"))
                                {
                                    bursting = true;
                                    land(rules.getLastHit());
                                    timer = 0;
                                }
                                else if (lastResult.equals("FLOOR"))
                                {
                                    land(rules.getLastHit());
                                    timer = 0;
                                }
                                else if (currentIndex < platforms.size() - 1)
                                {
                                    waiting = true;
                                    // A miss leaves timer above 0.3, and that running value feeds
                                    // riseStep during waiting.
                                    advanceIndex();
                                }
                            }
                        }
                        else
                        {
                            // End of the rise phase: the timer restarts for the fall, with the
                            // sound only when enabled.
                            timer = 0;
                            if (Settings.isSoundOn())
                            {
                                Assets.instance.musicSound.play(0.1f, 2.0f, 0.0f);
                            }
                        }
                        falling = !falling;
                    }
                }
                // ===== waiting || bursting 状态：等待阶段 =====
                else
                {
                    // 平台仍在上移：继续旋转视图
                    if (platforms.get(currentIndex).getAngle() < 0f)
                    {
                        // While the current group is still below its place (negative angle), every
                        // moving group, locked or not, is raised by riseStep of the running timer,
                        // and the ball presenter's grow runs on each update.
                        for (PlatformGroup group : platforms)
                        {
                            if (group.isMoving())
                            {
                                group.rotateView(GameUtils.riseStep(timer));
                            }
                        }
                        ball.finish();
                        // 首次进入时开启尾迹特效
                        if (!tailStarted)
                        {
                            // tailStarted keeps the tail effect from restarting on every waiting
                            // update; it is cleared when the ball lands.
                            view.startTail();
                            tailStarted = true;
                        }
                    }
                    // 转动动画完成：验证新平台碰撞结果
                    else
                    {
                        // 生成下一个平台
                        if (spawnCount < platforms.size())
                        {
                            // The next group is placed spawnCount - currentIndex steps of 1.3
                            // below the current one, e.g. spawnCount 7 and currentIndex 3 give
                            // -5.2, then appears with the accumulated scroll offset.
                            platforms.get(spawnCount).setAngle(
                                    (-spawnCount + currentIndex) * 1.3f);
                            // 预加载下一个平台
                            platforms.get(spawnCount).snapTo(offset);
                            spawnCount++;
                        }
                        // 检测新平台碰撞结果
                        lastResult = rules.classify(platforms.get(currentIndex));
                        // 未落空：对齐平台并处理落地结果
                        if (!lastResult.equals("FALL"))
                        {
                            // 重置所有平台组角度
                            int idx = 0;
                            // Realigns every moving, unlocked group by list position: the current
                            // group goes to 0 and the one after it to -1.3; idx counts every
                            // group, so skipped ones still take a slot.
                            for (PlatformGroup group : platforms)
                            {
                                if (!group.isLocked() && group.isMoving())
                                {
                                    group.setAngle((-idx + currentIndex) * 1.3f);
                                }
                                idx++;
                            }
                            // 重置等待状态
                            waiting = false;
                            // Waiting ends and bouncing restarts from a rising phase, since
                            // falling was already flipped to false at the landing.
                            timer = 0;
                            // 连击强化：击穿当前平台
                            if (specialPending && currentIndex < platforms.size() - 1)
                            {
                                // A boosted pass recolors the current group and moves past it
                                // without a check; streak is raised first, so the score reported
                                // inside advanceIndex uses the higher multiplier.
                                recolorPlatform();
                                streak++;
                                advanceIndex();
                                refreshColors();
                            }
                            else if (lastResult.equals("BUR"))
                            {
                                // A burst found while waiting is only flagged here; land then uses
                                // the big rebound, and the next update enters the end phase.
                                bursting = true;
                            }
                            // 落在平台上
                            if (!active)
                            {
                                land(rules.getLastHit());
                            }
                            // Any outcome other than a miss ends the streak, so streak only builds
                            // through consecutive misses and boosted passes.
                            streak = 0;
                            view.stopTail();
                            tailStarted = false;
                        }
                        // 落空：继续下落到下一个平台
                        else if (currentIndex < platforms.size() - 1)
                        {
                            // A miss at this check counts toward the streak and drops to the next
                            // group while staying in waiting.
                            streak++;
                            advanceIndex();
                        }
                        // 连续穿越达到阈值：进入连击强化状态，球变红
                        if (!specialPending && streak == nextSpecialAt)
                        {
                            specialPending = true;
                            Color redColor = Color.RED;
                            // Red is applied with immediate false; refreshColors later restores
                            // the skin colors.
                            ball.setColors(redColor, redColor, false);
                            view.setTailColor(redColor);
                            nextSpecialAt++;
                        }
                    }
                }
            }
        }
    }

    /**
     * 推进到下一个平台，并锁定当前平台。
     * 同时播放音效提示。
     */
    private void advanceIndex()
    {
        // Locking takes the group out of scroll and tile ticking and hands it to the slide
        // animation in update.
        platforms.get(currentIndex).setLocked(true);
        currentIndex++;
        addScore();
        if (Settings.isSoundOn())
        {
            Assets.instance.lifeSound.play(0.5f, 0.5f, 0.0f);
        }
    }

    /**
     * 更新分数和最佳分数，通知回调更新 UI。
     * 回调显示的得分为 levelNumber * (streak + 1)。
     */
    private void addScore()
    {
        // The running score grows by levelNumber, while the callback receives levelNumber times
        // (streak + 1); e.g. level 3 with streak 2 adds 3 to the score and reports 9.
        BestScore.instance.score += levelNumber;
        if (BestScore.instance.score > BestScore.bestScore)
        {
            BestScore.bestScore = BestScore.instance.score;
        }
        callback.addScore(levelNumber * (streak + 1));
    }

    /**
     * 处理球落在平台上：设置弹跳特效颜色并通知瓦片，
     * 穿越或连击强化时触发大弹跳特效，否则触发小弹跳特效。
     *
     * @param tile 被碰撞的平台实体
     */
    private void land(PlatformTile tile)
    {
        // The rebound takes the theme's peeked color, the hit tile gets a blot through its
        // presenter, and the rebound size depends on whether the ball is bursting or boosted.
        Color platformColor = ThemeRegistry.getInstance()
                .peekColor();
        view.setReboundColor(platformColor);
        tile.notifyListener();
        if (bursting || specialPending)
        {
            view.launchRebound(ball.getProgress());
        }
        else
        {
            view.startSmallRebound();
        }
        GameUtils.playKick();
    }

    /** 应用皮肤配置颜色到球体和尾迹 */
    private void refreshColors()
    {
        ball.setColors(Color.valueOf(skin.ball), Color.valueOf(skin.tail), true);
        // Resets the tail effect to the theme accent, replacing the red used during a boost.
        view.setTailColor(ThemeRegistry.getInstance().getAccent());
    }

    /**
     * 用主题调色板循环为当前平台的各瓦片着色。
     */
    private void recolorPlatform()
    {
        PlatformGroup group = platforms.get(currentIndex);
        Color[] palette = ThemeRegistry.getInstance().getPalette();
        int paletteIndex = 0;
        // Cycles the palette over the tiles in order: with 3 colors and 5 tiles the indices are 0,
        // 1, 2, 0, 1.
        for (PlatformTile tile : group.getItems())
        {
            tile.setColor(palette[paletteIndex]);
            if (palette.length > paletteIndex + 1)
            {
                paletteIndex++;
            }
            else
            {
                paletteIndex = 0;
            }
        }
    }

    /** 获取所有平台数据 */
    public final List<PlatformGroup> getPlatforms()
    {
        return platforms;
    }

    /** 获取球体视觉状态 */
    public final BallVisual getBallVisual()
    {
        return ball;
    }

    /** 获取当前皮肤配置信息 */
    public final SkinInfo getSkin()
    {
        return skin;
    }

    /** 是否已进入关卡结束阶段 */
    public final boolean isActive()
    {
        return active;
    }

    /** 获取当前关卡颜色集合数组 */
    public final Color[] getColors()
    {
        return colors;
    }

    /** 获取关卡完成进度 */
    public final float getProgress()
    {
        return progress;
    }

    /**
     * 尝试直接触发穿越。
     *
     * 使用条件：
     * 1. 不处于连击强化状态
     * 2. 当前平台组具有活跃瓦片
     * 3. 碰撞分类器判定可穿越
     *
     * 触发后标记穿越并停止尾迹。
     * @return 是否成功触发
     */
    public final boolean checkBurst()
    {
        // Reads the group at currentIndex, so start must have run; a true result is acted on by
        // the next update, which enters the burst end phase.
        if (!specialPending && platforms.get(currentIndex).hasActiveItem()
                && rules.canPass(platforms.get(currentIndex)))
        {
            bursting = true;
            view.stopTail();
            GameUtils.playKick();
            return true;
        }
        return false;
    }

    /**
     * 设置是否停止更新。
     *
     * @param done 是否已完成
     */
    public final void setFinished(boolean done)
    {
        // When true, update returns right after its pending-ball step.
        finished = done;
    }
}
