package com.brivelia.sport.browse.bean;

/**
 * An entry of the header column. The header menu list holds LeftMenuBean entries.
 */
public interface HeaderBean {

}
