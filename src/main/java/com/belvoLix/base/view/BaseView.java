package com.belvoLix.base.view;

/**
 * What every view contract extends.
 */
public interface BaseView {
}
