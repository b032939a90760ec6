package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.VehicleInformation;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 车辆信息处理器
 * 
 */
public class VehicleInformationHanlder extends DefaultHandler {
	private VehicleInformation cheliang = null;
	private List<VehicleInformation> cheliangs = null;
	private String tagName = null; // 当前标签名称
	private StringBuilder text = new StringBuilder();

	private VehicleInformationHanlder() {

	}

	/**
	 * 使用外部传入的集合保存解析结果
	 */
	public VehicleInformationHanlder(List<VehicleInformation> cheliangs) {
		// Results are appended to this caller-owned list rather than to a new one, so the caller
		// reads them after parsing.
		this.cheliangs = cheliangs;
	}

	/**
	 * 获取车辆信息对象的方法
	 * 
	 * @return
	 */
	public VehicleInformation getCheliang() {
		return cheliang;
	}

	public void setCheliang(VehicleInformation cheliang) {
		this.cheliang = cheliang;
	}

	/**
	 * 获取车辆信息对象集合的方法
	 * 
	 * @return
	 */
	public List<VehicleInformation> getCheliangs() {
		return cheliangs;
	}

	public void setCheliangs(List<VehicleInformation> cheliangs) {
		this.cheliangs = cheliangs;
	}

	/**
	 * 获取标签名称的方法
	 * 
	 * @return
	 */
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * 在遇到文档的结尾的时候，调用这个方法
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * 在遇到文档的开头的时候,调用这个方法
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	/**
	 * 在遇到文档的开头标签的时候调用 localName代表着文档的开头标签的名称，qName当存在命名空间的时候，返回带命名空间的标签名称
	 * attributes代表着这个节点所有的属性，如果要取出某个节点标签的子节点的值，就必须先记录住他的父节点
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Every start tag overwrites tagName, so characters() below always writes into the field
		// named by the innermost open element.
		tagName = localName;
		text.setLength(0);
		// 创建车辆信息对象
		if (tagName.equals("veh")) {
			// 实例化车辆信息对象
			cheliang = new VehicleInformation();
		}
	}

	/**
	 * 标签值的方法
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split one text node across several calls; text joins them from the element's
		// start tag. Text seen before the first veh tag, for a mapped tag, reaches a null
		// cheliang.
		String tmp = text.append(ch, start, length).toString();
		// 车主姓名
		if (tagName.equals("syr") || tagName.equals("zsxxdz")) {
			// 不保存
		}
		// 车辆识别代码
		else if (tagName.equals("clsbdh")) {
			cheliang.vehicleID = tmp;
		}
		// 邮政编码
		else if (tagName.equals("yzbm1") || tagName.equals("hpzl")) {
			// 不保存
		}
		// 整车品牌
		else if (tagName.equals("clpp1")) {
			cheliang.zwpp = tmp;
		}
		// 新车型号
		else if (tagName.equals("xh") || tagName.equals("clxh") || tagName.equals("csys")) {
			// 不保存
		}
		// 初次登记
		else if (tagName.equals("ccdjrq")) {
			cheliang.ccdj = tmp;
		}
		// 登记日期
		else if (tagName.equals("djrq")) {
			cheliang.djrq = tmp;
		}
		// 验证期
		else if (tagName.equals("yxqz")) {
			cheliang.verifyDate = tmp;
		}
		// 强制报废期
		else if (tagName.equals("qzbfqz")) {
			cheliang.qzbfq = tmp;
		}
		// 保险到期
		else if (tagName.equals("bxzzrq")) {
			cheliang.insuranceDeadline = tmp;
		}
		// 身份证号码
		else if (tagName.equals("sfzmhm")) {
			cheliang.sfzmhm = tmp;
		}
	}

	/**
	 * 在遇到标签的结尾的时候，调用这个方法
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// tagName is cleared to "" after every end tag, so whitespace between elements matches no
		// branch and leaves the fields as they are.
		tagName = localName;
		// 车辆节点结束时将对象加入集合
		if (tagName.equals("veh")) {
			// The list passed to the constructor receives every parsed vehicle; a null list fails
			// here on the first closing veh tag.
			cheliangs.add(cheliang);
		}
		// 将这个tagName的值至为""
		tagName = "";
	}
}
