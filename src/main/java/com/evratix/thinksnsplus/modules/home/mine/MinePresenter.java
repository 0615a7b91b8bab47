package com.evratix.thinksnsplus.modules.home.mine;

/**
 * The presenter type of the invite poster, which needs none.
 */
public class MinePresenter {
}
