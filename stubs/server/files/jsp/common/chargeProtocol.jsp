<!DOCTYPE html>
<html lang="zh-CN">
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>充值协议</title></head>
<body>
<h2>充值协议</h2>
<p>一、充值金额存入您的账户余额，可用于支付订单费用。</p>
<p>二、参与充值活动获得的赠送金额存入赠送余额，不可提现。</p>
<p>三、如需退款，请联系客服处理。</p>
</body>
</html>
