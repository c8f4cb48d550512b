/*
 * Declares an empty public class with no fields or methods.
 */
package cn.priridex.bizconfvc;

public class DataBindingTriggerClass {
}
