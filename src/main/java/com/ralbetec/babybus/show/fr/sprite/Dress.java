/*
 * A clothing button that dresses the scene when tapped. A touch records its start point, and a
 * horizontal drag of more than 5 marks it as a scroll. On release without such a drag, the button
 * hides itself and clears worn items in conflicting groups. It then adds its worn image to the
 * shared layer at its group's z-order, updates the panda's reaction, and appends itself and the
 * worn sprite to DressBo's two parallel lists. Those lists are kept aligned by index;
 * removeConflictDress2 relies on that to pair each button with its worn sprite.
 */
package com.ralbetec.babybus.show.fr.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.business.DressBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Dress extends SYSprite {
	Texture2D tex;
	WYRect rect;
	Texture2D dressText;
	WYRect dressRect;
	boolean isBody;
	/**
	 * Serves both as the z-order of the worn image and as the conflict group looked up in
	 * removeConflictDress.
	 */
	int zorderAndtype=0;
	SYSprite tmp;
	Layer layer;
	DressBo bo;
	/**
	 * The sound resource id, which also identifies the item in pandaCry and the head-item check. 0
	 * and -1 play no sound.
	 */
	int sound = 0;
	boolean isMoving = false;
	float startX = 0;
	float startY = 0;

	public Dress(DressBo b,Layer l,Texture2D tex, WYRect r, float x, float y,
			Texture2D dt, WYRect dr, boolean isbody,int t,int s) {
		super(tex, r, x, y);
		bo=b;
		layer=l;
		this.tex = tex;
		rect = r;
		dressRect = dr;
		dressText = dt;
		isBody = isbody;
		zorderAndtype=t;
		sound = s;
		setTouchEnabled(true);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		isMoving =false;
		WYPoint p = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		startX = p.x;
		startY = p.y;
		return super.wyTouchesBegan(event);
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		// Only the x distance counts, so a drag along the horizontal strip does not also dress the
		// panda.
		if (Math.abs(startX - p.x) > 5) {
			isMoving = true;
		}
		return super.wyTouchesMoved(event);
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		// Alpha 0 means this item is already worn, so a second tap does nothing until a conflict
		// removal restores alpha to 255.
		if (!isMoving && getAlpha() > 0) {
			if (sound != 0 && sound != -1)
				AudioManager.playEffect(sound);
			this.setAlpha(0);
			// Conflicts are cleared before the new sprite is added. Because every mapped group
			// includes itself, an item already worn in the same group is taken off first.
			removeConflictDress();
			SYSprite dress = new SYSprite(dressText, dressRect);
 
			if(isBody){
				if(sound == R.raw.shoutao){
					dress.setPosition(401, 65);
				}else{
				//身穿
					dress.setPosition(402, 48);
				}
			}
			else{
				dress.setPosition(397, 229);
				//头上
				if(bo.season==2||bo.season==3){ 
					if(bo.season==2||bo.season==3){
						if(sound == R.raw.maozi ||
								sound==-1||
								sound == R.raw.laoshumao ||
								sound == R.raw.nvwumao ||
								sound == R.raw.xiaochoumao ||
								sound == R.raw.shengdanmao ||
								sound == R.raw.huangguan ||
								sound == R.raw.touhua ||
								sound == R.raw.tougu){
							if(bo.butterfly != null)
								layer.removeChild(bo.butterfly, true);
						}
					}
					 
				}
			}
				
			 
			 
			// The group number is the z-order, so higher groups draw over lower ones on the panda.
			layer.addChild(dress, zorderAndtype);
			pandaCry();
			// Both lists get one entry here, always in the same order, which keeps index i
			// pointing at this button and its worn sprite.
			bo.dressList.add(this);
			bo.dressList2.add(dress);
		}
		return super.wyTouchesEnded(event);
	}
	
	
	/**
	 * Each season has its own set of sound ids that make the panda cry. Any other item stops the
	 * panda's actions and restores a rest frame. Seasons 1 and 4 use the 248x202 frame and other
	 * seasons the 248x184 frame, matching Panda's type 1 and other rest frames.
	 */
	private void pandaCry(){
		if(bo.season == 1){
			if(sound==R.raw.shengdanyi ||
					sound==R.raw.mianyi ||
					sound==R.raw.majia ||
					sound==R.raw.beixin ){
				bo.panda.cry();
			}else{
				bo.panda.stopAllActions();
				if(bo.season==1||bo.season==4){
					bo.panda.setTextureRect(WYRect.make(123, 0, 248, 202));
				}else{
					bo.panda.setTextureRect(WYRect.make(250, 392, 248, 184));
				}
					 
			}	
		}else if(bo.season == 2){
			 if(sound==R.raw.shengdanyi ||
						sound==R.raw.weijing ||
						sound==R.raw.shoutao ||
						sound==R.raw.waitao ||
						sound==R.raw.mianyi ||
						sound==R.raw.maoyi ){
					bo.panda.cry();
				 }else{
					bo.panda.stopAllActions();
					if(bo.season==1||bo.season==4){
						bo.panda.setTextureRect(WYRect.make(123, 0, 248, 202));
					}else{
						bo.panda.setTextureRect(WYRect.make(250, 392, 248, 184));
					}
				}	
		}else if(bo.season == 3){
			if(sound==R.raw.shengdanyi ||
					sound==R.raw.qunzi ||
					sound==R.raw.mianyi ||
					sound==R.raw.majia){
				bo.panda.cry();
			 }else{
				bo.panda.stopAllActions();
				if(bo.season==1||bo.season==4){
					bo.panda.setTextureRect(WYRect.make(123, 0, 248, 202));
				}else{
					bo.panda.setTextureRect(WYRect.make(250, 392, 248, 184));
				}	
			}	
		}else if(bo.season == 4){
			if(sound==R.raw.beixin ||
					sound==R.raw.txu ||
					sound==R.raw.majia ){
				bo.panda.cry();
			 }else{
				bo.panda.stopAllActions();
				if(bo.season==1||bo.season==4){
					bo.panda.setTextureRect(WYRect.make(123, 0, 248, 202));
				}else{
					bo.panda.setTextureRect(WYRect.make(250, 392, 248, 184));
				}
			}	 
		}else{
			bo.panda.stopAllActions();
			if(bo.season==1||bo.season==4){
				bo.panda.setTextureRect(WYRect.make(123, 0, 248, 202));
			}else{
				bo.panda.setTextureRect(WYRect.make(250, 392, 248, 184));
			}
		}
		 
	}

	/**
	 * Maps this item's group to the groups it cannot be worn with. Example: group 4 clears 4, 6
	 * and 7 but keeps 3 and 5. Groups 9 and 10 clear each other. Groups outside 1 to 13 clear
	 * nothing, so such items stack freely.
	 */
	private void removeConflictDress() {
			switch (zorderAndtype) {
			case 1:
				removeConflictDress2(new int[]{1});
				break;
				
			case 2: 
				removeConflictDress2(new int[]{2});
				break;
			 
				
			case 3: 
				removeConflictDress2(new int[]{3,5,6,7});
				break;
				
			case 4: 
				removeConflictDress2(new int[]{4,6,7});
				break;
				
			case 5: 
				removeConflictDress2(new int[]{3,5,6,7});
				break;
				
			case 6: 
				removeConflictDress2(new int[]{3,4,6,5,7});
				break;
				
			case 7:
				removeConflictDress2(new int[]{3,4,5,6,7});
				break;
				
			case 8: 
				removeConflictDress2(new int[]{8});
				break;
				
			case 9: 
				removeConflictDress2(new int[]{9,10});
				break;
				
			case 10: 
				removeConflictDress2(new int[]{10,9});
				break;
			
			case 11: 
				removeConflictDress2(new int[]{11});
				break;
				
			case 12: 
				removeConflictDress2(new int[]{12});
				break;
				
			case 13: 
				removeConflictDress2(new int[]{13});
				break;
				
 
		}
		 
	}
	

	/**
	 * A worn entry is removed if its group matches any value in type. Its sprite leaves the layer
	 * and its button becomes visible again.
	 */
	private void removeConflictDress2(int[] type) {
		List<Dress> removedressList = new ArrayList<Dress>();
		List<SYSprite> removedressList2 = new ArrayList<SYSprite>();
		if( bo.dressList!=null && bo.dressList.size()>0){
			for (int i = 0; i < bo.dressList.size(); i++) {
				Dress d=bo.dressList.get(i);
				// This assumes dressList2 is at least as long as dressList, which holds as long as
				// entries are only added in pairs by wyTouchesEnded.
				SYSprite sp = bo.dressList2.get(i);
				
				for(int j=0;j<type.length;j++){
					if(d.zorderAndtype == type[j]){
						layer.removeChild(sp, true);
						// 衣服重新回到初始位置
						d.setAlpha(255);
						removedressList.add(d);
						removedressList2.add(sp);
						// break stops a second match for the same entry, so an entry is collected
						// once even if type lists a group twice.
						break;
					} 
				}
			}
			// Entries are removed after the loop. Removing inside the index loop would shift later
			// entries and skip them.
			bo.dressList.removeAll(removedressList);
			bo.dressList2.removeAll(removedressList2);
		}
		  
	}

}
