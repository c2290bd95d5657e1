package com.brivelia.sport.browse.bean;

/**
 * The tag of a tab in the second menu row. The tabs are tagged with their MenuBaseBean.
 */
public interface TabBean {

}
