/*
 * Empty Serializable base class, so subclasses such as Meeting can be serialized.
 */
package cn.priridex.bvnext.entity;

import java.io.Serializable;

public class BaseModel implements Serializable {

}
