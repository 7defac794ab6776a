package com.privivex.util;

import com.privivex.xml.DESCrypto;
import com.privivex.xml.PayPoint;
import com.privivex.xml.SaxParseService;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Trans {
	
	private static List<PayPoint> list = null;
	public static DESCrypto dt = null;
	/**
	 * 商品ID列表
	 */
	public static String[] GID_ARR = new String[99];
	/**
	 * 计费点ID列表
	 */
	public static String[] PID_ARR = new String[99];
	
	/**
	 * 初始化
	 */
	public static void init() {
		dt = new DESCrypto(PayUtil.getActivity()); 
		SaxParseService sps = new SaxParseService();
		InputStream is = null;
		try {
			is = PayUtil.getActivity().getAssets().open("payinfo.xml");
			if(is!=null){
				InputStream ips= dt.DesHelpe(is); 
				list = sps.getPayPoints(ips);
				ips.close();
				int i = 0;
				if (list != null) {
					for (PayPoint pp : list) {
						GID_ARR[i] = pp.getGID();
						PID_ARR[i] = pp.getPID();
						i++;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("xml error1:" + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("xml error2:" + e.getMessage());
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * 商品转电信记费点
	 * @param code
	 * @return
	 */
	public static String dxPointByGoods(String code) {
		if (list != null) {
			for (PayPoint pp : list) {
				if (pp.getGID().equals(code)) {
					return pp.getDXPoint();
				}
			}
		}
		return "-1";
	}
	
	/**
	 * 计费点ID转电信记费点
	 * @param code
	 * @return
	 */
	public static String goodsByDXPoint(String code) {
		if (list != null) {
			for (PayPoint pp : list) {
				if (pp.getPID().equals(code)) {
					return pp.getDXPoint();
				}
			}
		}
		return "-1";
	}
	
	/**
	 * 商品转移动MM记费点
	 * @param code
	 * @return
	 */
	public static String mmPointByGoods(String code) {
		if (list != null) {
			for (PayPoint pp : list) {
				if (pp.getGID().equals(code)) {
					return pp.getMMPoint();
				}
			}
		}
		return "-1";
	}
	
	/**
	 * 计费点ID转移动MM记费点
	 * @param code
	 * @return
	 */
	public static String goodsByMMPoint(String code) {
		if (list != null) {
			for (PayPoint pp : list) {
				if (pp.getPID().equals(code)) {
					return pp.getMMPoint();
				}
			}
		}
		return "-1";
	}
	
	/**
	 * 商品转联通记费点
	 * @param code
	 * @return
	 */
	public static String ltPointByGoods(String code) {
		if (list != null) {
			for (PayPoint pp : list) {
				if (pp.getGID().equals(code)) {
					return pp.getLTPoint();
				}
			}
		}
		return "-1";
	}

	/**
	 * 计费点ID转联通记费点
	 * @param code
	 * @return
	 */
	public static String goodsByLTPoint(String code) {
		if (list != null) {
			for (PayPoint pp : list) {
				if (pp.getPID().equals(code)) {
					return pp.getLTPoint();
				}
			}
		}
		return "-1";
	}
	
	public static String goodsByProduct(String cpid) {
		if (list != null) {
			for (PayPoint pp : list) {
				if(pp.getPID().equals(cpid)){
					return pp.getGID();
				}
			}
		}
		return "-1";
	}
	
	public static String productByGoods(String gid) {
		if(list != null) {
			for (PayPoint pp : list) {
				if (pp.getGID().equals(gid)) {
					return pp.getPID();
				}
			}
		}
		return "-1";
	}
	
	/**
	 * 商品转价格
	 * @param gid
	 * @return
	 */
	public static float moneyByGoods(String gid) {
		if(list != null) {
			for (PayPoint pp : list) {
				if (pp.getGID().equals(gid)) {
					return pp.getMoney();
				}
			}
		}
		return -1.0f;
	}
	
	public static float moneyByProduct(String cpid) {
		if(list != null) {
			for (PayPoint pp : list) {
				if (pp.getPID().equals(cpid)) {
					return pp.getMoney();
				}
			}
		}
		return -1.0f;
	}
	
	/**
	 * 获取支付状态信息
	 * @param param
	 */
	public static String getPayError(int param) {
		String _return = "";
		switch (param) {
		case 0: //支付成功
			_return = "";
			break;
		case 1: //支付失败
			_return = "支付失败";
			break;
		case -1: //正在支付
			_return = "支付等待";
			break;
		case -2: //取消支付
			_return = "取消支付";
			break;
		case -3: //支付超时
			_return = "支付超时";
			break;
		case -10: //计费点错误
			_return = "计费点错误";
			break;
		case -11: //无Sim卡
			_return = "无SIM卡";
			break;
		case -12: //Sim卡无效
			_return = "SIM卡无效";
			break;
		case -13: //不支持的运营商
			_return = "不支持的运营商";
			break;
		case -20: //超限
			_return = "超出当日限额";
			break;
		case -30: //未完成初始化
			_return = "未完成初始化";
			break;
		case -31: //无网络访问
			_return = "无法访问网络";
			break;
		case -32: //未知商品
			_return = "未知商品名称";
			break;
		}
		return _return;
	}
	
}
