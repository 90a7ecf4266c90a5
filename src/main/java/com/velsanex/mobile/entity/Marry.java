package com.velsanex.mobile.entity;

/** Option of the marital status spinner. */
public class Marry extends CodeBean {
}
