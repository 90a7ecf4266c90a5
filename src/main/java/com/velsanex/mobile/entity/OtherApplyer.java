package com.velsanex.mobile.entity;

/** Option of the whether there is a joint applicant spinner. */
public class OtherApplyer extends CodeBean {
}
