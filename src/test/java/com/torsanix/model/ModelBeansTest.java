/*
 * Parses sample JSON with fastjson into the model beans, checking that nested lists and objects
 * arrive with their types, and then checks that a contact page survives Java serialization. Plain
 * JUnit runs it, with no Robolectric, since only parsing and serialization are used.
 */
package com.torsanix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.contact.ContactListBean;
import com.torsanix.model.daily.DaliyListBean;
import com.torsanix.model.todo_entity.ToDoDetail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

public class ModelBeansTest {

    @Test
    public void todoDetailParsesNestedStepsUsersAndFiles() {
        // One to-do with one file, one approval step and one approver; stepType, lastUser and
        // approvalStatus come in as nested objects, not plain values.
        ToDoDetail detail = JSON.parseObject("{\"id\":\"d1\",\"status\":2,\"isOperate\":true,"
                + "\"fileRecordList\":[{\"fileName\":\"a.pdf\",\"filePath\":\"/f/a.pdf\",\"size\":1.5}],"
                + "\"approvalStepList\":[{\"level\":1,\"stepType\":{\"value\":3},\"lastUser\":{\"userId\":\"u9\"},"
                + "\"approvaUserList\":[{\"name\":\"Li\",\"approvalStatus\":{\"value\":1}}]}]}", ToDoDetail.class);
        assertEquals("d1", detail.getId());
        assertEquals(Integer.valueOf(2), detail.getStatus());
        assertEquals(Boolean.TRUE, detail.isOperate());
        // applyUserId is missing from the JSON yet reads "", so the bean must default it to an
        // empty string, not null.
        assertEquals("", detail.getApplyUserId());
        assertEquals("/f/a.pdf", detail.getFileRecordList().get(0).getFilePath());
        ToDoDetail.ApprovalStep step = detail.getApprovalStepList().get(0);
        assertEquals(Integer.valueOf(3), step.getStepType().getValue());
        assertEquals("u9", step.getLastUser().getUserId());
        assertEquals(Integer.valueOf(1), step.getApprovaUserList().get(0).getApprovalStatus().getValue());
    }

    @Test
    public void dailyPageParsesEntries() {
        // One entry whose progress of 80 must come back as an Integer; createTime is kept as given
        // and not checked.
        DaliyListBean page = JSON.parseObject("{\"total\":1,\"list\":[{\"id\":\"7\",\"content\":\"done\",\"progress\":80,"
                + "\"planAdd\":false,\"createTime\":\"2026-12-01\"}]}", DaliyListBean.class);
        assertEquals(Integer.valueOf(1), page.getTotal());
        assertEquals("done", page.getList().get(0).getContent());
        assertEquals(Integer.valueOf(80), page.getList().get(0).getProgress());
    }

    @Test
    public void contactPageSurvivesSerialization() throws Exception {
        // sex, status and isMain are nested objects, so every nested type must be Serializable or
        // writeObject throws NotSerializableException.
        ContactListBean page = JSON.parseObject("{\"total\":1,\"list\":[{\"userId\":\"u1\",\"realName\":\"Wang\","
                + "\"sex\":{\"value\":1},\"status\":{\"name\":\"ON\"},\"isMain\":{\"value\":0}}]}", ContactListBean.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(page);
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The copy read back is a different object, so this passes only if the beans compare by
        // value in equals.
        assertEquals(page, back);
        assertTrue(page.getList().get(0).getSex().getValue() == 1);
    }
}
