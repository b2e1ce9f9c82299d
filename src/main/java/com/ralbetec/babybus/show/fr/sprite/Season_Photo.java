/*
 * A season picture hangs from its top centre and swings back and forth without end. When touched,
 * it plays a click and asks the shared SeasonBo to switch to one of four season layers, chosen by
 * type. The three constructors differ only in where the texture comes from. Each then runs the
 * same anchor, tilt, swing and touch setup, so a change to the swing must be made in all three.
 */
package com.ralbetec.babybus.show.fr.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.SeasonBo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class Season_Photo extends SYSprite
{
	SeasonBo bo;
	int type;

	public Season_Photo(SeasonBo bo,int type, WYRect rect, float x, float y)
	{
		super(Textures.season, rect, x, y);
		this.bo=bo;
		this.type=type;
		// The top-centre anchor is the pivot for the swing set up below.
		setAnchorPercent(0.5f, 1);
		setRotation(-5);
		// Starting from -5 degrees, a 10-degree turn over 2 seconds reaches +5 and its reverse
		// returns to -5. Each 4-second cycle therefore swings between -5 and +5.
		RotateBy rotate = (RotateBy) RotateBy.make(2, 10).autoRelease();
		Sequence action = (Sequence) Sequence.make(rotate, (RotateBy) rotate.reverse().autoRelease())
				.autoRelease();
		RepeatForever action2 = (RepeatForever) RepeatForever.make(action)
				.autoRelease();
		runAction(action2);
		setTouchEnabled(true);

	}
	public Season_Photo(SeasonBo bo,int type, Texture2D tex, float x, float y)
	{
		super(tex, x, y);
		this.bo=bo;
		this.type=type;
		setAnchorPercent(0.5f, 1);
		setRotation(-5);
		RotateBy rotate = (RotateBy) RotateBy.make(2, 10).autoRelease();
		Sequence action = (Sequence) Sequence.make(rotate, (RotateBy) rotate.reverse().autoRelease())
				.autoRelease();
		RepeatForever action2 = (RepeatForever) RepeatForever.make(action)
				.autoRelease();
		runAction(action2);
		setTouchEnabled(true);

	}
	public Season_Photo(SeasonBo bo,int type, float x, float y)
	{
		// This form always uses the winter_fr texture, whatever type is passed.
		super(Textures.winter_fr, x, y);
		this.bo=bo;
		this.type=type;
		setAnchorPercent(0.5f, 1);
		setRotation(-5);
		RotateBy rotate = (RotateBy) RotateBy.make(2, 10).autoRelease();
		Sequence action = (Sequence) Sequence.make(rotate, (RotateBy) rotate.reverse().autoRelease())
				.autoRelease();
		RepeatForever action2 = (RepeatForever) RepeatForever.make(action)
				.autoRelease();
		runAction(action2);
		setTouchEnabled(true);

	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		AudioManager.playEffect(R.raw.click);
		// Types 1 to 4 pick the spring, summer, autumn and winter layers. Any other value only
		// plays the click, and the touch is still reported as handled.
		switch(type)
		{
		case 1:
			bo.gotoLayer(bo.layer, "SpringLayer", "loadSpring", false);
			break;
		case 2:		
			bo.gotoLayer(bo.layer, "SummerLayer", "loadSummer", false);
			break;
		case 3:
			bo.gotoLayer(bo.layer, "AutumnLayer", "loadAutumn", false);
			break;
		case 4:
			bo.gotoLayer(bo.layer, "WinterLayer", "loadWinter", false);
			break;
		}
		return true;
	
	}
}
