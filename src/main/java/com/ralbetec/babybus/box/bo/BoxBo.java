package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.box.BoxConst;

/**
 * Base of the box's business objects: the box's settings, and the game's way between screens.
 */
public class BoxBo extends SYBo implements BoxConst {
}
