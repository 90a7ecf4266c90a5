/*
 * Serializable menu entry that holds every attribute as a string starting out empty, plus an
 * optional list of child entries, so items can nest into a tree. Values such as Clickable, Usable,
 * VersionCode and CreateTime are kept as raw text; nothing here parses or checks them. The public
 * fields and the getter/setter pairs read and write the same storage.
 */
package com.cn.melvitix.core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the whole tree reachable through MenuList, so the list stored there
 * must be a serializable implementation such as ArrayList, or writing the object fails with
 * NotSerializableException.
 */
public class MenuItem implements Serializable{
	public String ActionName = "";
    public String ActionImage = "";
    public String ActionModule = "";
    public String ActionParams = "";

	public String ImageGetType = "";

	public String ImageGetUrl = "";
	public String ActionId = "";
	public String DisplayType = "";
	public String Clickable = "";
	public String Usable = "";
	public String EntryType = "";
	public String ActionUrl = "";
	public String VersionCode = "";
	public String Params = "";
	public String CreateTime = "";

    /**
     * Null rather than empty until a list is set, so code walking the tree must test for null
     * before iterating children.
     */
    public List<MenuItem> MenuList = null;

	public String getActionName() {
		return ActionName;
	}

	public void setActionName(String actionName) {
		this.ActionName = actionName;
	}

	public String getActionImage() {
		return ActionImage;
	}

	public void setActionImage(String actionImage) {
		this.ActionImage = actionImage;
	}

	public String getImageGetType() {
		return ImageGetType;
	}

	public void setImageGetType(String imageGetType) {
		this.ImageGetType = imageGetType;
	}

	public String getImageGetUrl() {
		return ImageGetUrl;
	}

	public void setImageGetUrl(String imageGetUrl) {
		this.ImageGetUrl = imageGetUrl;
	}

	public String getActionId() {
		return ActionId;
	}

	public void setActionId(String actionId) {
		this.ActionId = actionId;
	}

	public String getDisplayType() {
		return DisplayType;
	}

	public void setDisplayType(String displayType) {
		this.DisplayType = displayType;
	}

	public String getClickable() {
		return Clickable;
	}

	public void setClickable(String clickable) {
		this.Clickable = clickable;
	}

	public String getUsable() {
		return Usable;
	}

	public void setUsable(String usable) {
		this.Usable = usable;
	}

	public String getEntryType() {
		return EntryType;
	}

	public void setEntryType(String entryType) {
		this.EntryType = entryType;
	}

	public String getActionUrl() {
		return ActionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.ActionUrl = actionUrl;
	}

	public String getVersionCode() {
		return VersionCode;
	}

	public void setVersionCode(String versionCode) {
		this.VersionCode = versionCode;
	}

	public String getParams() {
		return Params;
	}

	public void setParams(String Params) {
		// The parameter has the same name as the field, so the this qualifier is what makes the
		// value reach the field; without it the parameter would be assigned to itself and the
		// field would keep its old value.
		this.Params = Params;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

    public String getActionModule() {
        return ActionModule;
    }

    public void setActionModule(String actionModule) {
        this.ActionModule = actionModule;
    }

    public String getActionParams() {
        return ActionParams;
    }

    public void setActionParams(String actionParams) {
        this.ActionParams = actionParams;
    }

    public List<MenuItem> getMenuList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this item's
        // children.
        return MenuList;
    }

    public void setMenuList(List<MenuItem> menuList) {
        this.MenuList = menuList;
    }
}
