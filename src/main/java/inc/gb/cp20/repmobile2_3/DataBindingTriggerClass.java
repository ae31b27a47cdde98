/*
 * Empty public class that declares no fields, methods or constructors.
 */
package inc.gb.cp20.repmobile2_3;

public class DataBindingTriggerClass {
}
