package com.velsanex.mobile.entity;

/** Option of the household type spinner. */
public class HouseHolde extends CodeBean {
}
