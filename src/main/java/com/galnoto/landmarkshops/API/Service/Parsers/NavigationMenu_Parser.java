/*
 * Flattens a navigation-menu JSON tree into one ordered list of NavigationModel.ChildNodes. It
 * walks every "navNodes" entry whose nodeId is ROOT and sorts each ROOT child by its nodeId:
 * STATIC, DEPARTMENT or FEATURE. The children go into four local lists, and these are joined at
 * the end in a fixed order: departments, features, promoted static leaves, then static groups. A
 * few entries are lifted out of their nested group and placed at top level. A null input returns
 * null; the class keeps no state between calls.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;

import java.util.ArrayList;

public class NavigationMenu_Parser {

    /**
     * Every nodeId and title test ignores case. Absent keys are read through path(), so each text
     * field that is missing becomes an empty string and no exception is thrown.
     */
    public ArrayList<NavigationModel.ChildNodes> getNavigationMenu(JsonNode jsonObject) {

        // The result stays null only for a null input. Any non-null input yields a list, which is
        // empty when no ROOT node is found.
        ArrayList<NavigationModel.ChildNodes> filtergroups = null;
        if (jsonObject == null) {
            filtergroups = null;
        } else {
            // The four buckets exist only to control output order; the addAll sequence at the end
            // decides where each kind of entry appears in the menu.
            ArrayList<NavigationModel.ChildNodes> lstdepartment = new ArrayList<>();
            ArrayList<NavigationModel.ChildNodes> lstfeature = new ArrayList<>();
            ArrayList<NavigationModel.ChildNodes> lststatic = new ArrayList<>();
            ArrayList<NavigationModel.ChildNodes> lststaticfeature = new ArrayList<>();
            // If "navNodes" is absent, path() returns a missing node. Iterating it yields nothing,
            // so the method returns an empty list.
            final JsonNode jsAllnavNodes = jsonObject.path("navNodes");

            // Every ROOT node is processed, not only the first, so several ROOT entries append
            // their children one after another in input order.
            for (JsonNode jsNav : jsAllnavNodes) {
                if (jsNav.path("nodeId").asText().equalsIgnoreCase("ROOT")) {
                    JsonNode jsAllchildNodes = jsNav.path("childNodes");
                    for (JsonNode jschild : jsAllchildNodes) {

                        if (jschild.path("nodeId").asText().equalsIgnoreCase("STATIC")) {
                            JsonNode jsAllchildstatic = jschild.path("childNodes");

                            // Only the nodeIds handled below are kept. Any other STATIC child is
                            // dropped silently.
                            for (JsonNode staticdata : jsAllchildstatic) {
                                // store-locator and Feedback become single leaf entries in the
                                // promoted list and carry no childNodes of their own.
                                if (staticdata.path("nodeId").asText().equalsIgnoreCase("store-locator") || staticdata.path("nodeId").asText().equalsIgnoreCase("Feedback")) {
                                    NavigationModel.ChildNodes staticchild = new NavigationModel.ChildNodes();
                                    staticchild.image = staticdata.path("image").asText();
                                    staticchild.navigationData = staticdata.path("navigationData").asText();
                                    staticchild.newFlag = staticdata.path("newFlag").asText();
                                    staticchild.nodeId = staticdata.path("nodeId").asText();
                                    staticchild.nodeType = staticdata.path("nodeType").asText();
                                    staticchild.title = staticdata.path("title").asText();

                                    lststaticfeature.add(staticchild);
                                } else if (staticdata.path("nodeId").asText().equalsIgnoreCase("Feedback")) {
                                    NavigationModel.ChildNodes staticchild = new NavigationModel.ChildNodes();
                                    staticchild.image = staticdata.path("image").asText();
                                    staticchild.navigationData = staticdata.path("navigationData").asText();
                                    staticchild.newFlag = staticdata.path("newFlag").asText();
                                    staticchild.nodeId = staticdata.path("nodeId").asText();
                                    staticchild.nodeType = staticdata.path("nodeType").asText();
                                    staticchild.title = staticdata.path("title").asText();

                                    lststaticfeature.add(staticchild);

                                } else if (staticdata.path("nodeId").asText().equalsIgnoreCase("greatFeatures")) {
                                    // greatFeatures becomes a group in lststatic. Any child titled
                                    // "Take a Tour" is lifted to the promoted list instead of
                                    // staying under the group. For example, children "Take a
                                    // Tour", "A" and "B" give one promoted leaf and a group
                                    // holding A and B.
                                    JsonNode staticgreatfeatures = staticdata.path("childNodes");
                                    NavigationModel.ChildNodes staticchild = new NavigationModel.ChildNodes();
                                    staticchild.image = staticdata.path("image").asText();
                                    staticchild.navigationData = staticdata.path("navigationData").asText();
                                    staticchild.newFlag = staticdata.path("newFlag").asText();
                                    staticchild.nodeId = staticdata.path("nodeId").asText();
                                    staticchild.nodeType = staticdata.path("nodeType").asText();
                                    // The group title is fixed text, and any title sent in the
                                    // JSON is ignored.
                                    staticchild.title = "About Landmarkshops";
                                    // The list is created before the loop, so the group always has
                                    // a non-null childNodes, even when the JSON has no children
                                    // for it.
                                    staticchild.childNodes = new ArrayList<>();
                                    for (JsonNode greatfeature : staticgreatfeatures) {
                                        NavigationModel.ChildNodes greatfeaturechild = new NavigationModel.ChildNodes();
                                        greatfeaturechild.image = greatfeature.path("image").asText();
                                        greatfeaturechild.navigationData = greatfeature.path("navigationData").asText();
                                        greatfeaturechild.newFlag = greatfeature.path("newFlag").asText();
                                        greatfeaturechild.nodeId = greatfeature.path("nodeId").asText();
                                        greatfeaturechild.nodeType = greatfeature.path("nodeType").asText();
                                        greatfeaturechild.title = greatfeature.path("title").asText();
                                        // This test compares the title, not the nodeId, so
                                        // renaming the entry in the feed changes where it lands.
                                        if (greatfeaturechild.title.equalsIgnoreCase("Take a Tour"))
                                            lststaticfeature.add(greatfeaturechild);
                                        else {

                                            staticchild.childNodes.add(greatfeaturechild);

                                        }
                                    }
                                    // The group is added after its children are sorted. Promoted
                                    // children go to lststaticfeature, which comes before
                                    // lststatic in the output, so they appear ahead of their
                                    // former group.
                                    lststatic.add(staticchild);
                                } else if (staticdata.path("nodeId").asText().equalsIgnoreCase("legal")) {
                                    // legal is kept as a plain leaf in the promoted list, the same
                                    // way as store-locator.
                                    NavigationModel.ChildNodes staticchild = new NavigationModel.ChildNodes();
                                    staticchild.image = staticdata.path("image").asText();
                                    staticchild.navigationData = staticdata.path("navigationData").asText();
                                    staticchild.newFlag = staticdata.path("newFlag").asText();
                                    staticchild.nodeId = staticdata.path("nodeId").asText();
                                    staticchild.nodeType = staticdata.path("nodeType").asText();
                                    staticchild.title = staticdata.path("title").asText();

                                    lststaticfeature.add(staticchild);
                                } else if (staticdata.path("nodeId").asText().equalsIgnoreCase("help")) {
                                    // help follows the greatFeatures pattern, except that it keeps
                                    // its own title from the JSON and promotes the child titled
                                    // "Contact us".
                                    JsonNode statichelp = staticdata.path("childNodes");
                                    NavigationModel.ChildNodes staticchild = new NavigationModel.ChildNodes();
                                    staticchild.image = staticdata.path("image").asText();
                                    staticchild.navigationData = staticdata.path("navigationData").asText();
                                    staticchild.newFlag = staticdata.path("newFlag").asText();
                                    staticchild.nodeId = staticdata.path("nodeId").asText();
                                    staticchild.nodeType = staticdata.path("nodeType").asText();
                                    staticchild.title = staticdata.path("title").asText();
                                    staticchild.childNodes = new ArrayList<>();
                                    for (JsonNode help : statichelp) {
                                        NavigationModel.ChildNodes helpchild = new NavigationModel.ChildNodes();
                                        helpchild.image = help.path("image").asText();
                                        helpchild.navigationData = help.path("navigationData").asText();
                                        helpchild.newFlag = help.path("newFlag").asText();
                                        helpchild.nodeId = help.path("nodeId").asText();
                                        helpchild.nodeType = help.path("nodeType").asText();
                                        helpchild.title = help.path("title").asText();
                                        if (helpchild.title.equalsIgnoreCase("Contact us"))
                                            lststaticfeature.add(helpchild);
                                        else
                                            staticchild.childNodes.add(helpchild);
                                    }
                                    lststatic.add(staticchild);
                                }

                            }

                        }

                        // Departments are copied three levels deep: department, category and
                        // subcategory. At the third level childNodes is never assigned, so it
                        // keeps whatever default the model gives it.
                        if (jschild.path("nodeId").asText().equalsIgnoreCase("DEPARTMENT")) {

                            JsonNode jsAllchilddepart = jschild.path("childNodes");
                            // objdeptchild is only a scratch holder. Its childNodes is replaced
                            // for each department, so the copy at the end of the loop carries only
                            // that department's categories.
                            NavigationModel.ChildNodes objdeptchild = new NavigationModel.ChildNodes();
                            for (JsonNode dept : jsAllchilddepart) {
                                NavigationModel.ChildNodes deptchild = new NavigationModel.ChildNodes();
                                deptchild.image = dept.path("image").asText();
                                deptchild.navigationData = dept.path("navigationData").asText();
                                deptchild.newFlag = dept.path("newFlag").asText();
                                deptchild.nodeId = dept.path("nodeId").asText();
                                deptchild.nodeType = dept.path("nodeType").asText();
                                deptchild.title = dept.path("title").asText();
                                JsonNode deptChild = dept.path("childNodes");
                                objdeptchild.childNodes = new ArrayList<>();
                                deptchild.childNodes = new ArrayList<>();
                                for (JsonNode childdept : deptChild) {
                                    NavigationModel.ChildNodes objchild = new NavigationModel.ChildNodes();
                                    objchild.image = childdept.path("image").asText();
                                    objchild.navigationData = childdept.path("navigationData").asText();
                                    objchild.newFlag = childdept.path("newFlag").asText();
                                    objchild.nodeId = childdept.path("nodeId").asText();
                                    objchild.nodeType = childdept.path("nodeType").asText();
                                    objchild.title = childdept.path("title").asText();
                                    // Each category always gets a non-null list, which stays empty
                                    // when it has no subcategories.
                                    objchild.childNodes = new ArrayList<>();
                                    JsonNode subdeptChild = childdept.path("childNodes");

                                    for (JsonNode subchilddept : subdeptChild) {
                                        NavigationModel.ChildNodes objsubchild = new NavigationModel.ChildNodes();
                                        objsubchild.image = subchilddept.path("image").asText();
                                        objsubchild.navigationData = subchilddept.path("navigationData").asText();
                                        objsubchild.newFlag = subchilddept.path("newFlag").asText();
                                        objsubchild.nodeId = subchilddept.path("nodeId").asText();
                                        objsubchild.nodeType = subchilddept.path("nodeType").asText();
                                        objsubchild.title = subchilddept.path("title").asText();

                                        objchild.childNodes.add(objsubchild);
                                    }
                                    objdeptchild.childNodes.add(objchild);
                                }
                                // This copies references to the category objects into the
                                // department's own list, which was created fresh for this
                                // department.
                                deptchild.childNodes.addAll(objdeptchild.childNodes);
                                // Departments keep the order they have in the JSON.
                                lstdepartment.add(deptchild);
                            }
                        }

                        // FEATURE children are copied as flat leaves, and any nesting under them
                        // is ignored.
                        if (jschild.path("nodeId").asText().equalsIgnoreCase("FEATURE")) {
                            JsonNode jsAllchildfeature = jschild.path("childNodes");

                            for (JsonNode feature : jsAllchildfeature) {
                                NavigationModel.ChildNodes featurechild = new NavigationModel.ChildNodes();
                                featurechild.image = feature.path("image").asText();
                                featurechild.navigationData = feature.path("navigationData").asText();
                                featurechild.newFlag = feature.path("newFlag").asText();
                                featurechild.nodeId = feature.path("nodeId").asText();
                                featurechild.nodeType = feature.path("nodeType").asText();
                                featurechild.title = feature.path("title").asText();

                                lstfeature.add(featurechild);
                            }
                        }
                    }
                }

            }

            // With 2 departments, 1 feature, 3 promoted leaves and 2 static groups, the result
            // holds departments at 0–1, the feature at 2, the leaves at 3–5 and the groups at 6–7.
            filtergroups = new ArrayList<>();
            filtergroups.addAll(lstdepartment);
            filtergroups.addAll(lstfeature);
            filtergroups.addAll(lststaticfeature);
            filtergroups.addAll(lststatic);

        }
        return filtergroups;
    }
}
