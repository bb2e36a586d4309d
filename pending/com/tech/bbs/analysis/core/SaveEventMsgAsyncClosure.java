/*
 * Wraps a captured state array as an AspectJ around closure; run casts the four slots to the
 * proxy, two strings and the join point, calls RecordEventProxy.saveEventMsgAsync_aroundBody10 and
 * returns null.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveEventMsgAsyncClosure extends AroundClosure{
public SaveEventMsgAsyncClosure(java.lang.Object [] state){
super(state);
}
public java.lang.Object run(java.lang.Object[] args){
Object[] state = (Object[])this.state;
RecordEventProxy.saveEventMsgAsync_aroundBody10((RecordEventProxy)state[0], (java.lang.String)state[1], (java.lang.String)state[2], (JoinPoint)state[3] );
return null;
}
}
