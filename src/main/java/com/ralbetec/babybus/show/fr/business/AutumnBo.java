/*
 * Places the autumn scene's moving decorations, falling leaves and a drifting cloud, on the given
 * layer, all cut from the one autumn texture. Each addFall call builds one leaf and runs a move,
 * wait and remove sequence on it. The sequence's callback reaches dispearFall by its string
 * signature, so renaming that method or changing its parameter type stops leaves being removed.
 * The season number 3 passed to DressBo selects autumn there.
 */
package com.ralbetec.babybus.show.fr.business;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.AutumnLayer;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;

public class AutumnBo extends DressBo {

    public AutumnLayer layer;

    public AutumnBo(AutumnLayer layer) {
        super(layer, 3);
        this.layer = layer;
    }

    public void addFall(float dt) {
        WYRect[] rects = {WYRect.make(0, 0, 66, 51),
                WYRect.make(68, 0, 50, 38), WYRect.make(120, 0, 40, 32)};
        Texture2D texture = Textures.autumn;
        // Picks one leaf crop and one start height at random; every leaf starts off to the right
        // at x 750.
        WYRect rect = rects[Utilities.rand(2)];
        int yIndex = Utilities.rand(6);
        float[] ys = {180, 200, 220, 240, 260, 280, 300};
        float y = ys[yIndex];
        SYSprite fall = new SYSprite(texture, rect, 750, y);
        fall.setScale(0.7f);
        layer.addChild(fall);

        float x0 = fall.getPositionX();
        float y0 = fall.getPositionY();
        float x = Utilities.rand(600) + 100;
        int speedIndex = Utilities.rand(3);
        float[] speeds = {20, 25, 30, 35};
        // The picked value is passed to MoveTo as the end y, so over 5 seconds the leaf drifts to
        // a random x and to a y of 20, 25, 30 or 35.
        float speed = speeds[speedIndex];
        MoveTo moveTo = (MoveTo) MoveTo.make(5, x0, y0, x, speed).autoRelease();

        Object[] objects = {fall};
        TargetSelector ts = new TargetSelector(this,
                "dispearFall(com.ralbetec.babybus.base.SYSprite)", objects);
        CallFunc callFunc = (CallFunc) CallFunc.make(ts).autoRelease();
        // The landed leaf stays 5 seconds, then dispearFall takes it off the layer so leaves do
        // not pile up.
        Sequence seq = (Sequence) Sequence
                .make(moveTo, (DelayTime) DelayTime.make(5).autoRelease(), callFunc)
                .autoRelease();
        fall.runAction(seq);
    }

    public void dispearFall(SYSprite fall) {
        layer.removeChild(fall, true);
    }

    public void addCloud() {
        SYSprite cloud = new SYSprite(Textures.autumn, WYRect.make(162, 0, 218, 116),
                900, 330);
        cloud.setScale(0.4f);
        layer.addChild(cloud);
        // Starting at x 900, the cloud slides 1000 left over 30 seconds to x -100, then the
        // reversed move brings it back, and the pair repeats forever.
        MoveBy moveBy = (MoveBy) MoveBy.make(30, -1000, 0).autoRelease();
        MoveBy moveBy2 = (MoveBy) moveBy.reverse().autoRelease();
        Sequence seq = (Sequence) Sequence.make(moveBy, moveBy2).autoRelease();
        cloud.runAction((RepeatForever) RepeatForever.make(seq).autoRelease());

    }
}
