/*
 * Holds a step's name and state, both fixed at construction. HorizontalStepView treats a state
 * outside the three constants as reached but draws the default icon for it.
 */
package com.ng.erp.decprocess;

/**
 * HorizontalStepView 的一步：名称和状态（1 已完成，0 进行中，-1 未开始）。
 */
public class StepBean {
    public static final int STEP_COMPLETED = 1;
    public static final int STEP_CURRENT = 0;
    public static final int STEP_UNDO = -1;

    private String name;
    private int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
