// Stand-in for SAP JCo 2 (sapjco.jar): the function repository of one SAP client.
package com.sap.mw.jco;

public interface IRepository
{
    IFunctionTemplate getFunctionTemplate(String functionName);
}
