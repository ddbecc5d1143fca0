package com.vallalin.saas.beans.workflow;

/**
 * 任务评论
 */
public class TaskCommentBean {
}
