/*
 * Wraps a captured state array as an AspectJ around closure; run ignores its args, casts the four
 * slots and hands them to RecordEventProxy.saveEventMsg_aroundBody8, returning null.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveEventMsgClosure extends AroundClosure{
public SaveEventMsgClosure(java.lang.Object [] state){
super(state);
}
public java.lang.Object run(java.lang.Object[] args){
Object[] state = (Object[])this.state;
RecordEventProxy.saveEventMsg_aroundBody8((RecordEventProxy)state[0], (java.lang.String)state[1], (java.lang.String)state[2], (JoinPoint)state[3] );
return null;
}
}
