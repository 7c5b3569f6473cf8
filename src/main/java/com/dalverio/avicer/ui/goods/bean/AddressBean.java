package com.dalverio.avicer.ui.goods.bean;

/**
 * Reply of the address create and modify calls. The screens only wait for success and read nothing
 * from it.
 */
public class AddressBean {
}
