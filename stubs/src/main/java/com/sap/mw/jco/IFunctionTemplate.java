// Stand-in for SAP JCo 2 (sapjco.jar): the description of one RFC function, as the repository hands it out.
package com.sap.mw.jco;

public interface IFunctionTemplate
{
    JCO.Function getFunction();
}
