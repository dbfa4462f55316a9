package com.app.healthcard.bean;

/**
 * Parameter type of the IFormInput callback; no member of it is used.
 */
public class FormInput {
}
