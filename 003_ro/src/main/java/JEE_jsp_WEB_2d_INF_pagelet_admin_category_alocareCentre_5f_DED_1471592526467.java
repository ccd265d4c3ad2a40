/*
 * Builds a three-level category tree and renders it as a clickable table next to an empty cell
 * with id centrele. Top-level categories are loaded with a filter on ID_PARENT equal to -1, then
 * each one and each of its children get their children from CategoryODAccessDB.getChildCategs,
 * stored through setChildren. The render loop reads that tree back through getChildren. Clicking a
 * row calls the inline showCentreDed script, which fills the centrele cell with the response of
 * the getCentreForDed action for that row's id.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryODAccessDB;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.types.CategoryOD;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_category_alocareCentre_5f_DED_1471592526467 extends JspBase {
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspFactory.getPageContext(this, request, response, (String) null, true, 32768 , true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspPageContext = (PageContextImpl)pageContext;
    ((ServletContextImpl) jspPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    if (response.isCommitted() == false){
      response.setContentType("text/html;charset=UTF-8");
    }
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    Object page = this;
    try {
      List filiale = null;
      // A parent id of -1 marks a category with no parent, so this filter yields only the top
      // level.
      Filter f = new Filter().addCriteria(new MatchCriteria( "ID_PARENT", "=", -1));
      filiale =  CategoryODAccessDB.getAllCategories(f);
      // The list is stored under records before the loop below sets children on the same objects.
      request.setAttribute( "records", filiale);

      //for each filiala search for sucursale
      for( int i = 0; i < filiale.size(); i++){
        CategoryOD filiala = (CategoryOD)filiale.get(i);
        filiala.setChildren( CategoryODAccessDB.getChildCategs( filiala.getId()));

        //search for sucursale
        List sucursale = filiala.getChildren();
        // A null child list is skipped; the render loop below checks the same lists for null and
        // for size zero.
        if( sucursale != null) {
          for( int j = 0; j < sucursale.size(); j++){
            CategoryOD sucursala = (CategoryOD)sucursale.get(j);
            sucursala.setChildren( CategoryODAccessDB.getChildCategs( sucursala.getId()));
          }
        }
      }

      out.print("\r\n\r\n<table width=\"99%\">\r\n    <tr>\r\n        <td colspan=\"2\">\r\n            <b>Alocare Centre exploatare pe Dispceri</b>\r\n        </td>\r\n    </tr>\r\n    <tr valign=\"top\">\r\n        <td width=\"50%\">\r\n            <table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\" >\r\n                <thead>\r\n                    <tr>\r\n                        <th colspan=2 height=25 nowrap>Structura dispeceri:</th>\r\n                    </tr>\r\n                </thead>\r\n                <tbody>\r\n                ");
      // Null or empty top-level data produces a single message row in place of the tree.
      if (null == filiale || filiale.size() == 0) {
        out.print("\r\n                        <TR>\r\n                            <TD>\r\n                                No Sunt filiale definite ...\r\n                            </TD>\r\n                        </TR>\r\n                ");
      } else {
        for( int i = 0; i < filiale.size(); i++) {
          CategoryOD  itemFiliala = (CategoryOD) filiale.get(i);

          // Top-level rows pass -1, which the script handles locally with fixed text and no
          // request.
          out.print("\r\n                        <tr class=\"filiala\" valign=\"middle\" onclick=\" showCentreDed( -1);\">\r\n                            <td></td>\r\n                            <TD width=\"100%\">\r\n                                ");
          out.print( itemFiliala.getName());
          out.print("\r\n                            </TD>\r\n                        </tr>\r\n\r\n                        ");
          List sucursale = itemFiliala.getChildren();
          if( sucursale != null && sucursale.size() > 0){
            for( int j = 0; j < sucursale.size(); j++){
              CategoryOD itemSucursala = (CategoryOD)sucursale.get(j);

              // Second- and third-level rows pass their own id, which the script posts as the
              // idDed parameter.
              out.print("\r\n                                <tr class=\"sucursala\" onclick=\" showCentreDed( ");
              out.print( itemSucursala.getId());
              out.print("); \">\r\n                                    <td></td>\r\n                                    <td style=\"padding-left:20px\">\r\n                                        ");
              out.print( itemSucursala.getName());
              // Names are written unescaped; the padding of 20 and 40 pixels shows the nesting
              // depth.
              out.print("\r\n                                    </td>\r\n                                </tr>\r\n\r\n                                ");

              List centre = itemSucursala.getChildren();
              if( centre != null && centre.size() > 0){
                for (int k = 0; k < centre.size(); k++) {
                  CategoryOD itemCentru = (CategoryOD) centre.get(k);

                  out.print("\r\n                                <tr class=\"centru\" onclick=\" showCentreDed( ");
                  out.print(itemCentru.getId());
                  out.print("); \">\r\n                                    <td></td>\r\n                                    <td style=\"padding-left:40px\">\r\n                                        ");
                  out.print( itemCentru.getName());
                  out.print("\r\n                                    </td>\r\n                                </tr>\r\n                                ");
                }
              }
            }
          }
        }
      }

      // The script first empties the centrele cell, then either shows fixed text for -1 or posts
      // idDed and places the result of getResponseMesg on the response text into that cell.
      out.print("\r\n                </tbody>\r\n            </table>\r\n        </td>\r\n\r\n        <td id=\"centrele\" >\r\n\r\n            \r\n        </td>\r\n\r\n\r\n\r\n    </tr>\r\n</table>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    function showCentreDed( idDed){\r\n\r\n        $(\"centrele\").innerHTML = \"\";\r\n\r\n        if( idDed == -1){\r\n            $(\"centrele\").innerHTML = \"Fara centre alocate\";\r\n        }else{\r\n            var params = \"idDed=\"+idDed;\r\n            new Ajax.Request('");
      out.print( GlobalAppConstants.APP_NAME);
      out.print("?action=getCentreForDed',{\r\n                method: 'post',\r\n                parameters: params,\r\n                onComplete: function ( originalRequest){\r\n                    $(\"centrele\").innerHTML = getResponseMesg( originalRequest.responseText);\r\n                }\r\n            });\r\n        }\r\n    }\r\n</script>\r\n");
    } catch (ThreadDeath tde) {
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        try { out.clear(); } catch (IOException clearException) {}
        jspPageContext.handlePageException(t);
      }
      return;
    } finally {
      jspFactory.releasePageContext(pageContext);
    }
  }
}
