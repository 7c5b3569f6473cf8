package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;

/**
 * One open group of a group-buy product. Only the number of teams is shown, so no field is read.
 */
public class GroupTeam implements Serializable {
}
