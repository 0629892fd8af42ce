/*
 * Holds one market index entry as id, name and context. change maps a known index name to a fixed
 * two-digit id and sets the name. equals and toString both use the three fields joined with "#".
 */
package com.weather.util;

/**
 * <p>
 * 存放海外后市快讯的Bean类
 * </p>
 * 
 */
public class ForeignBean {

	public String id;
	public String name;
	public String context;

	/**
	 * Each test runs independently. An unknown name leaves id and name unchanged, and a null name1
	 * throws NullPointerException. Ids are zero-padded ("01" to "21"), so their string order
	 * matches their numeric order.
	 */
	public void change(String name1) {
		if (name1.equals("上证综指")) {
			id = "01";
			name = "上证综指";
		}
		if (name1.equals("深证成指")) {
			id = "02";
			name = "深证成指";
		}
		if (name1.equals("恒生指数")) {
			id = "03";
			name = "恒生指数";
		}
		if (name1.equals("台湾加权指数")) {
			id = "04";
			name = "台湾加权指数";
		}
		if (name1.equals("道琼斯工业")) {
			id = "05";
			name = "道琼斯工业";
		}
		if (name1.equals("标普500指数")) {
			id = "06";
			name = "标普500指数";
		}
		if (name1.equals("纳斯达克")) {
			id = "07";
			name = "纳斯达克";
		}
		if (name1.equals("英FT100")) {
			id = "08";
			name = "英FT100";
		}
		if (name1.equals("法CAC")) {
			id = "09";
			name = "法CAC";
		}
		if (name1.equals("德.DAX")) {
			id = "10";
			name = "德.DAX";
		}
		if (name1.equals("日经225指数")) {
			id = "11";
			name = "日经225指数";
		}
		if (name1.equals("韩国汉城指数")) {
			id = "12";
			name = "韩国汉城指数";
		}
		if (name1.equals("新加坡海峡指数")) {
			id = "13";
			name = "新加坡海峡指数";
		}
		if (name1.equals("吉隆坡指数")) {
			id = "14";
			name = "吉隆坡指数";
		}
		if (name1.equals("泰国指数")) {
			id = "15";
			name = "泰国指数";
		}
		if (name1.equals("澳大利亚普通股指")) {
			id = "16";
			name = "澳大利亚普通股指";
		}
		if (name1.equals("菲律宾马尼拉指数")) {
			id = "17";
			name = "菲律宾马尼拉指数";
		}
		if (name1.equals("俄罗斯MICEX指数")) {
			id = "18";
			name = "俄罗斯MICEX指数";
		}
		if (name1.equals("FTSE/JSE 南非综合指数")) {
			id = "19";
			name = "FTSE/JSE 南非综合指数";
		}
		if (name1.equals("巴西BOVESPA股票指数")) {
			id = "20";
			name = "巴西BOVESPA股票指数";
		}
		if (name1.equals("墨西哥BOLSA指数")) {
			id = "21";
			name = "墨西哥BOLSA指数";
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	@Override
	public boolean equals(Object obj) {

		// Compares toString forms, so two beans are equal when id, name and context match as text;
		// a null field matches another null as "null", and obj must not be null.
		return toString().equals(obj.toString());
	}

	@Override
	public String toString() {
		// For example, id "01", name 上证综指 and context "x" give "01#上证综指#x".
		return id + "#" + name + "#" + context;
	}
}
