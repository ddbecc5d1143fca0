/*
 * Holds three private String-keyed maps named operation, bill and flow, each null until assigned.
 */
package com.vallalin.saas.beans.analysis;

import java.util.Map;

public class OrgOperationVo {

    private Map<String, Object> operation;

    private Map<String, Object> bill;

    private Map<String, Object> flow;

}
