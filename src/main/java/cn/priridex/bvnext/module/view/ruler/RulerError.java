package cn.priridex.bvnext.module.view.ruler;

/**
 * Why a tap on the ruler was refused.
 */
public enum RulerError {
    /** The cell is taken by another meeting. */
    OCCUPY_START,
    /** The range would run over a taken cell. */
    OCCUPY_PERIOD
}
